/*
 * Backs a screen where a user joins a vote interaction: it loads the vote detail and statistics,
 * builds the selectable answer options, submits the chosen answer, and can stop the interaction or
 * set its correct answer. loadVoteJoin fetches the vote detail, lets InteractionLoader fill
 * voteStore and the option and statistics lists, then fetches the join list to set
 * voteStore.isAllowMute before calling detailView.onToggle. The option adapter and the bar chart
 * adapter are each created once and published through voteStore.listener and voteStore.callback.
 * Later loads and submissions refill optionList, optionStats and resultStats in place.
 * submitAnswer reads the checked options, so it depends on loadVoteJoin having built optionList
 * first.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.api.AppApi
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.SetTrueAnswerRequest
import com.lantemex.sharehubclientv3001.data.http.SubmitVoteAnswerRequest
import com.lantemex.sharehubclientv3001.data.http.VoteDetailResponse
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootData
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.biz.DeviceRepository
import com.lantemex.sharehubclientv3001.model.BarChartItem
import com.lantemex.sharehubclientv3001.model.IconTextBinding
import com.lantemex.sharehubclientv3001.model.ViewState
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.interaction.BarChartAdapter
import com.lantemex.sharehubclientv3001.view.interaction.InteractionActions
import com.lantemex.sharehubclientv3001.view.interaction.SelectableItemAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoteJoinViewModel(
    db: ViewState, application: Application, voteJoinDetailView: InteractionActions
) : BaseViewModel(db, application) {
    /**
     * The ViewState passed in, which is also given to the base class; this ViewModel writes all of
     * its vote fields into it.
     */
    private val voteStore = db
    /**
     * Set by InteractionLoader from the vote detail response and null until a load succeeds; read
     * for the answer flag on each bar, for bar click details and by sendScreenShot.
     */
    private var interactionDetail: InteractionDetail? = null
    private var loadDisposable: Disposable? = null
    private val detailView = voteJoinDetailView
    private var submitDisposable: Disposable? = null
    private val answerApi: ApiService
    private val voteApi: AppApi
    /**
     * Kept so onCleared can cancel it; each setTrueAnswer call replaces the previous reference,
     * and stopCall works the same way for stopInteraction.
     */
    private var trueAnswerCall: Call<BaseJsonEntity<Any>>? = null
    private var stopCall: Call<BaseJsonEntity<Any>>? = null
    /**
     * Option labels shown by optionAdapter; cleared and refilled in place on each load, so the
     * adapter built on the first load keeps the same list object.
     */
    private var optionList: MutableList<IconTextBinding> = ArrayList()
    private var optionAdapter: SelectableItemAdapter? = null
    private var statsAdapter: BarChartAdapter? = null
    /**
     * Per-option and per-result bars from the vote detail; statsAdapter starts on optionStats, and
     * showOptionStats switches it between the two lists.
     */
    private var optionStats: MutableList<BarChartItem> = ArrayList()
    private var resultStats: MutableList<BarChartItem> = ArrayList()

    fun getVoteStore() = voteStore
    fun getInteractionDetail() = interactionDetail
    fun getDetailView() = detailView

    /**
     * answerApi provides the callback-style Retrofit Call used by setTrueAnswer, while voteApi
     * provides the RxJava Single endpoints.
     */
    init {
        answerApi = ApiClient.getInstance().defaultClient
        voteApi = ApiClient.getInstance().defaultService
    }

    /**
     * Does nothing until interactionDetail is set; the fifth and sixth fields are passed as null,
     * and the last argument is 3 when voteStore.isReady and 2 otherwise.
     */
    fun sendScreenShot() {
        interactionDetail?.apply {
            BoardMessageSender.sendScreenShoot(
                ServerScreenShootData(
                    id,
                    interactStatus,
                    interactType,
                    name,
                    null,
                    null,
                    startTime,
                    if (voteStore.isReady) 3 else 2
                )
            )
        }
    }

    /**
     * Disposing stops the Rx consumers from running, and cancel aborts whichever Retrofit calls
     * are still pending once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loadDisposable?.dispose()
        submitDisposable?.dispose()
        trueAnswerCall?.cancel()
        stopCall?.cancel()
    }

    fun stopInteraction(id: Long) {
        // Sends the serial number and interaction id through DeviceRepository.bindDevice and keeps
        // the returned Call in stopCall so onCleared can cancel it.
        stopCall = DeviceRepository.bindDevice(
            AppState.getInstance().serialNumber, id,
            object : Callback<BaseJsonEntity<Any>> {
                override fun onResponse(
                    call: Call<BaseJsonEntity<Any>>,
                    response: Response<BaseJsonEntity<Any>>
                ) {
                    // Code 0 counts as success and closes the screen through detailView.onCancel;
                    // a missing body or any other code shows the server message, or the fallback
                    // string if there is none.
                    if (response.body()?.code == 0) {
                        detailView.onCancel()
                    } else {
                        showToast(
                            response.body()?.message ?: context.getString(R.string.stop_interaction_fail)
                        )
                    }
                }

                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    showToast(context.getString(R.string.stop_interaction_fail))
                    LogUtils.error(StackTraceUtils.stackTraceToString(t))
                }

            })
    }

    fun setInteractionDetail(detail: InteractionDetail?) {
        interactionDetail = detail
    }

    /**
     * Copies userAnswer into subtitle, totalCount into sortOrder and attendCount into columnCount,
     * with 0 for missing counts.
     */
    private fun applyVoteDetail(entity: BaseJsonEntity<VoteDetailResponse>) {
        voteStore.subtitle = entity.entityClass?.userAnswer
        voteStore.sortOrder = entity.entityClass?.totalCount ?: 0
        voteStore.columnCount = entity.entityClass?.attendCount ?: 0
        // Each list is cleared only when its section is present, so a response without byOption
        // keeps the previous option bars; the second BarChartItem argument is true only for the
        // bar whose voteOption equals the interaction's answer, so answer "B" marks just the B
        // bar.
        entity.entityClass?.byOption?.let {
            optionStats.clear()
            it.forEach { voteStat ->
                optionStats.add(
                    BarChartItem(
                        voteStat.voteOption,
                        interactionDetail?.answer == voteStat.voteOption,
                        voteStat.attendCount,
                        voteStat.students,
                        voteStat.rate
                    )
                )
            }
        }
        entity.entityClass?.byResult?.let {
            resultStats.clear()
            it.forEach { voteStat ->
                resultStats.add(
                    BarChartItem(
                        voteStat.voteOption,
                        interactionDetail?.answer == voteStat.voteOption,
                        voteStat.attendCount,
                        voteStat.students,
                        voteStat.rate
                    )
                )
            }
        }
        // Built only on the first call, on optionStats; later calls refill the lists but do not
        // notify the adapter themselves.
        if (statsAdapter == null) {
            statsAdapter = BarChartAdapter(optionStats).apply {
                // A click looks up its position in optionStats when voteStore.isReady and in
                // resultStats otherwise, whichever list showOptionStats last gave the adapter.
                onItemClick = {
                    if (voteStore.isReady) {
                        detailView.onDetail(
                            optionStats[it].answer,
                            optionStats[it].attendCount,
                            optionStats[it].students,
                            interactionDetail
                        )
                    } else {
                        detailView.onDetail(
                            resultStats[it].answer,
                            resultStats[it].attendCount,
                            resultStats[it].students,
                            interactionDetail
                        )
                    }
                }
            }
            voteStore.callback = statsAdapter
        }

    }

    /**
     * Swaps the adapter's items between the two stat lists and redraws; it has no effect before
     * applyVoteDetail has created statsAdapter.
     */
    fun showOptionStats(showOptions: Boolean) {
        if (showOptions) {
            statsAdapter?.setBarItems(optionStats)
            statsAdapter?.notifyDataSetChanged()
        } else {
            statsAdapter?.setBarItems(resultStats)
            statsAdapter?.notifyDataSetChanged()
        }
    }

    fun loadVoteJoin(id: Long) {
        // getVoteDetail subscribes on io; the first observeOn moves its result to the main thread
        // so InteractionLoader writes voteStore and builds adapters there, getInteractDetail then
        // subscribes on io, and the second observeOn brings the join list back to the main thread.
        loadDisposable = voteApi.getVoteDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(InteractionLoader(id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Sets isAllowMute when any join entry's user id matches the stored login userID;
                // this path only ever sets it to true.
                it?.entityClass?.apply {
                    forEach { userVoteResponse ->
                        if (userVoteResponse.userData.id == SharedPreferencesUtils.getLoginInstance(
                                context
                            ).getLong("userID")
                        ) {
                            voteStore.isAllowMute = true
                            return@forEach
                        }
                    }
                }
                // onToggle receives isAllowRaise on both the success and the error path, so the
                // view updates even when a request fails.
                detailView.onToggle(voteStore.isAllowRaise)
            }, { throwable ->
                LogUtils.error(StackTraceUtils.stackTraceToString(throwable))
                reportErrorResource(throwable, R.string.get_interaction_fail)
                detailView.onToggle(voteStore.isAllowRaise)
            })
    }

    /**
     * Acts as the flatMap step of loadVoteJoin, turning a successful vote detail response into the
     * follow-up getInteractDetail request and failing the chain otherwise.
     */
    inner class InteractionLoader(private val id: Long) :
        Function<BaseJsonEntity<VoteDetailResponse>, Single<BaseJsonEntity<List<JoinInteractionResponse>>>> {
        override fun apply(t: BaseJsonEntity<VoteDetailResponse>) = loadInteraction(t)

        private fun loadInteraction(it: BaseJsonEntity<VoteDetailResponse>): Single<BaseJsonEntity<List<JoinInteractionResponse>>> {
            // Code 0 requires entityClass.interactionDetail to be present; it fills voteStore with
            // voteType, content and the attachment's savePath, and isAllowRaise is true only for
            // interactStatus 1.
            return if (it.code == 0) {
                setInteractionDetail(it.entityClass?.interactionDetail)
                val detail = it.entityClass?.interactionDetail!!
                detail.apply {
                    voteStore.mode = voteType
                    voteStore.isAllowRaise = interactStatus == 1
                    voteStore.text = content
                    attachs?.apply {
                        voteStore.title = savePath
                    }
                }
                optionList.clear()
                detail.apply {
                    // voteType 1 and 2 get optionCount letter options, where i = 2 gives code 67,
                    // which is C; any other type gets the two fixed labels chosen by optionType 1,
                    // 2 or 3, and any other optionType leaves the list empty.
                    when (voteType) {
                        1, 2 -> {
                            // Options are labelled A, B, C, ...
                            for (i in 0 until optionCount) {
                                optionList.add(
                                    IconTextBinding(
                                        (65 + i).toChar().toString(),
                                        true
                                    )
                                )
                            }
                        }
                        else -> {
                            when (optionType) {
                                1 -> {
                                    optionList.add(IconTextBinding("正确", false))
                                    optionList.add(IconTextBinding("错误", false))
                                }

                                2 -> {
                                    optionList.add(IconTextBinding("赞成", false))
                                    optionList.add(IconTextBinding("反对", false))
                                }

                                3 -> {
                                    optionList.add(IconTextBinding("是", false))
                                    optionList.add(IconTextBinding("否", false))
                                }
                            }
                        }
                    }
                }
                // Created once, and its click handler captures detail from that first load;
                // voteType 1 or 3 works as single choice by unchecking every option before
                // checking the clicked one, while other types toggle the clicked option so several
                // can be checked.
                if (optionAdapter == null) {
                    optionAdapter = SelectableItemAdapter(optionList) {
                        if (detail.voteType == 1 || detail.voteType == 3) {
                            optionList.forEach { iconTextBinding ->
                                iconTextBinding.checked = false
                            }
                            optionList[it].checked = true
                        } else {
                            optionList[it].checked = !optionList[it].checked
                        }
                    }
                    // voteStore.listener is set here to the option adapter. applyVoteDetail runs
                    // next and puts the stats adapter in voteStore.callback the first time that
                    // adapter is created.
                    voteStore.listener = optionAdapter
                }
                // applyVoteDetail runs before getInteractDetail is requested, so the statistics
                // are already in place whether or not that second call succeeds.
                applyVoteDetail(it)
                voteApi.getInteractDetail(id).subscribeOn(Schedulers.io())
            } else {
                // The toast shows here, and the returned error still reaches loadVoteJoin's error
                // consumer, which logs it and also passes it to reportErrorResource.
                showToast(it.message ?: context.getString(R.string.get_interaction_fail))
                Single.error(IllegalStateException(context.getString(R.string.get_interaction_fail)))
            }
        }

    }

    fun submitAnswer(id: Long) {
        // Joins the checked option texts in list order with no separator; for example, checking B
        // and D in a four-option vote sends "BD".
        val stringBuilder = StringBuilder()
        optionList.forEach {
            if (it.checked) {
                stringBuilder.append(it.text)
            }
        }
        // On code 0 the attend response is followed by a fresh getVoteDetail so the bars show the
        // new answer; subscribeOn placed after flatMap still moves the attendVote subscription to
        // io, and results return on the main thread for applyVoteDetail.
        submitDisposable = voteApi.attendVote(
            SubmitVoteAnswerRequest(
                id, AppState.getInstance().serialNumber, stringBuilder.toString()
            )
        ).flatMap {
            if (it.code == 0) {
                voteStore.isAllowMute = true
                voteApi.getVoteDetail(id)
            } else {
                Single.error(IllegalStateException(it.message ?: context.getString(R.string.sumbit_answer_fail)))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                if (entity?.code == 0) {
                    applyVoteDetail(entity)
                } else {
                    showToast(entity?.message ?: context.getString(R.string.get_join_result_fail))
                }
            }, { throwable ->
                reportErrorResource(throwable, R.string.get_join_result_fail)
            })
    }

    /**
     * Uses a callback Call rather than Rx: code 0 shows set_true_answer_succeed, any other code
     * shows the server message or set_true_answer_fail, and network failures go to
     * reportErrorResource.
     */
    fun setTrueAnswer(id: Long,trueAnswer: String) {
        trueAnswerCall =
            answerApi.setRightAnswer(SetTrueAnswerRequest(id, trueAnswer, AppState.getInstance().serialNumber))
        trueAnswerCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body()?.code == 0) {
                    showToast(R.string.set_true_answer_succeed)
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.set_true_answer_fail))
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.set_true_answer_fail)
            }

        })
    }
}
