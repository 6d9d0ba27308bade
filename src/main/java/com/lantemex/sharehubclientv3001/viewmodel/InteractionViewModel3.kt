/*
 * Loads a questionnaire interaction and shows the result statistics for each question through an
 * InteractionView, using Retrofit calls whose replies write into view properties and list
 * adapters. loadInteraction requests the detail and the vote counts at the same time. On success
 * it builds one item per question and selects the first one. selectQuestion then dispatches by
 * question type: choice types go to loadChoiceResult, blank and answer types to loadBlankResults,
 * and the score type to showOption. The fields position, questionId, options and blankResponses
 * tie nextPage and previousPage to whichever question was selected last, so a question must be
 * selected before paging means anything. Adapters are created on first data and refilled in place
 * after that, and each pending Call is kept in a field so onCleared can cancel it.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.BlankAnswer
import com.lantemex.sharehubclientv3001.data.http.GetQuestionnaireBlankAnswerResultResponse
import com.lantemex.sharehubclientv3001.data.http.GetQuestionnaireChoiceResultResponse
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.QuestionnaireOptions
import com.lantemex.sharehubclientv3001.data.http.QuestionnaireQuestion
import com.lantemex.sharehubclientv3001.data.http.QuestionnaireStatistics
import com.lantemex.sharehubclientv3001.data.http.VoteDetailResponse
import com.lantemex.sharehubclientv3001.model.AttachItem
import com.lantemex.sharehubclientv3001.model.BarChartItem
import com.lantemex.sharehubclientv3001.model.InteractionView
import com.lantemex.sharehubclientv3001.model.ItemModel2
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.interaction.BarChartAdapter
import com.lantemex.sharehubclientv3001.view.interaction.InteractionDetailCallback
import com.lantemex.sharehubclientv3001.view.interaction.ItemClickAdapter
import com.lantemex.sharehubclientv3001.view.interaction.ItemListAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ViewModel for questionnaire interaction details and their result statistics.
 */
class InteractionViewModel3(db: InteractionView, application: Application, startQuestionnaireDetailView : InteractionDetailCallback) : BaseViewModel(db,
    application
) {
    /**
     * Retrofit service that every request in this class is made through.
     */
    private val repository = ApiClient.getInstance().defaultClient
    val view = db
    val detailView = startQuestionnaireDetailView
    /**
     * Each Call field holds only the latest request of its kind, and a new request replaces the
     * reference; onCleared cancels whatever each field holds at that time.
     */
    private var interactionCall: Call<BaseJsonEntity<InteractionDetail>>? = null
    /**
     * The three adapters start null, are built the first time data arrives, and are then reused by
     * swapping their items.
     */
    private var questionAdapter: ItemClickAdapter? = null
    private var attachAdapter: ItemListAdapter? =null
    private var blankResultCall : Call<BaseJsonEntity<List<GetQuestionnaireBlankAnswerResultResponse>>>? = null
    private var choiceResultCall : Call<BaseJsonEntity<GetQuestionnaireChoiceResultResponse>>? = null
    private var statisticsCall : Call<BaseJsonEntity<List<QuestionnaireStatistics>>>? = null
    private var voteCall : Call<BaseJsonEntity<VoteDetailResponse>>? = null
    private var statisticsAdapter: BarChartAdapter? = null
    /**
     * Set when loadInteraction succeeds and passed to detailView on every bar click, so clicks
     * before that pass null.
     */
    var interactionDetail: InteractionDetail? = null
    private var questions : List<QuestionnaireQuestion>? = null
    /**
     * One entry per respondent for the current blank or answer question; showBlankAnswer pages
     * through it by position.
     */
    private var blankResponses : List<GetQuestionnaireBlankAnswerResultResponse>? = null
    private var stopCall : Call<BaseJsonEntity<Any>>? = null
    /**
     * Shared cursor for score options and blank responses alike; loadInteraction, showOption(0)
     * and showBlankAnswer(0) reset it to 0.
     */
    private var position = 0
    /**
     * Read by showBlankAnswer so that buildAnswerText can find the option labels of the selected
     * question.
     */
    private var questionId : Long = 0
    private var options: List<QuestionnaireOptions>? = null

    /**
     * Index i here matches questions[i], since loadInteraction adds exactly one item per question
     * in order.
     */
    private var questionItems: MutableList<ItemModel2> = mutableListOf()

    private var attachItems: MutableList<AttachItem> = mutableListOf()

    /**
     * Two groupings of the same choice-stats response; showChoiceStats and showResultStats swap
     * which one feeds the shared adapter.
     */
    private var choiceStats: MutableList<BarChartItem> = mutableListOf()
    private var resultStats: MutableList<BarChartItem> = mutableListOf()
    /**
     * Moves to the next option (score questions) or the next answer.
     */
    fun nextPage(){
        // The cursor is incremented before the bounds check. With 3 options at position 2 it
        // becomes 3, 3 < 3 fails and nothing is shown; a following previousPage brings it back to
        // 2 and shows that option.
        position++
        // 4: score question
        if (view.questionType == 4){
            // Score questions page through their options; every other type pages through
            // blankResponses.
            if (position < (options?.size ?: 0)){
                showOption(position)
            }
        }else{
            if (position < (blankResponses?.size ?: 0)) {
                showBlankAnswer(position)
            }
        }
    }

    /**
     * Displays option-based statistics.
     */
    fun showChoiceStats(){
        // Both calls are no-ops until loadChoiceResult has created the adapter;
        // notifyDataSetChanged is what makes the swapped list redraw.
        statisticsAdapter?.setBarItems(choiceStats)
        statisticsAdapter?.notifyDataSetChanged()
    }

    /**
     * Displays result statistics for survey questions.
     */
    fun showResultStats(){
        statisticsAdapter?.setBarItems(resultStats)
        statisticsAdapter?.notifyDataSetChanged()
    }

    /**
     * Cancels pending requests tied to this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // Cancels every request this class may still have in flight, so no callback writes to the
        // view after the ViewModel is gone.
        interactionCall?.cancel()
        voteCall?.cancel()
        statisticsCall?.cancel()
        choiceResultCall?.cancel()
        blankResultCall?.cancel()
        stopCall?.cancel()

    }

    /**
     * Renders a choice option at the given zero-based index.
     */
    private fun showOption(position: Int) {
        // Storing the index keeps nextPage and previousPage in step when an option is shown
        // directly, for example by selectQuestion with 0.
        this.position = position
        view.hasPrevious = position > 0
        // With 3 options, position 1 gives 1 < 2, so hasNext is true; position 2 gives 2 < 2, so
        // hasNext is false.
        view.hasNext = position < (options?.size ?: 0) - 1
        options?.let {
            // Each score option has its own statistics request keyed by the option's id, and
            // StatisticsCallback renders the reply.
            statisticsCall = repository.getSurveyGradeStats(it[position].id)
            statisticsCall?.enqueue(StatisticsCallback(position))
        }
    }

    /**
     * Loads choice-question statistics.
     *
     * @param id question id.
     */
    private fun loadChoiceResult(id: Long){
        // The result area is made visible before the request, so it stays shown while loading and
        // after a failure.
        view.choiceResultVisible = true
        // Both lists are cleared first because the response appends to them; without this, bars
        // from the previously selected question would remain.
        choiceStats.clear()
        resultStats.clear()
        choiceResultCall = repository.getSurveySelectStats(id)
        choiceResultCall?.enqueue(object: Callback<BaseJsonEntity<GetQuestionnaireChoiceResultResponse>>{
            override fun onFailure(
                call: Call<BaseJsonEntity<GetQuestionnaireChoiceResultResponse>>,
                t: Throwable
            ) {
                reportErrorResource(t, R.string.get_student_result_fail)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<GetQuestionnaireChoiceResultResponse>>,
                response: Response<BaseJsonEntity<GetQuestionnaireChoiceResultResponse>>
            ) {
                // A code of 0 in the JSON envelope means success; any other code, or a missing
                // body, falls to the toast branch.
                if (response.body()?.code==0){
                    // Per-option stats fill choiceStats and per-result stats fill resultStats,
                    // each bar starting unselected.
                    response.body()?.entityClass?.questionStatsByOption?.forEach {
                        choiceStats.add(
                            BarChartItem(
                                it.answer,
                                false,
                                it.attendCount,
                                it.students,
                                it.rate
                            ))
                    }
                    response.body()?.entityClass?.questionStatsByResult?.forEach {
                        resultStats.add(
                            BarChartItem(
                                it.answer,
                                false,
                                it.attendCount,
                                it.students,
                                it.rate
                            ))
                    }
                    // The first adapter is built around choiceStats itself, so the default view
                    // shows the per-option grouping.
                    if (statisticsAdapter==null){
                        statisticsAdapter = BarChartAdapter(choiceStats)
                        view.statisticsAdapter = statisticsAdapter
                    }else{
                        statisticsAdapter?.setBarItems(choiceStats)
                    }
                    // The handler reads view.showByOption at click time, so a click uses whichever
                    // grouping is shown then. The index is the bar's position in that list.
                    statisticsAdapter?.onItemClick = {
                        if (view.showByOption)
                            detailView.onDetailChanged(
                                choiceStats[it].answer,
                                choiceStats[it].attendCount,
                                choiceStats[it].students,
                                interactionDetail
                            )
                        else
                            detailView.onDetailChanged(
                                resultStats[it].answer,
                                resultStats[it].attendCount,
                                resultStats[it].students,
                                interactionDetail
                            )
                    }
                }else {
                    // When the body or its message is null, for example on an HTTP error, the
                    // generic failure string is shown instead.
                    val msg = response.body()?.message ?: context.getString(R.string.get_student_result_fail)
                    showToast(msg)
                }
                // Runs after both the success and the error branch, so the adapter redraws either
                // way.
                statisticsAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Returns a display label for a question type
     * (1 single choice, 2 multiple choice, 3 blank, 4 score, 5 answer).
     *
     * @param type question type.
     */
    fun getTypeLabel(type: Int): String{
        // Any type outside 1 to 5 gives an empty label.
        return when(type){
            1 -> context.getString(R.string.single_choice_text)
            2 -> context.getString(R.string.multi_choice_text)
            3 -> context.getString(R.string.blank)
            4 -> context.getString(R.string.score)
            5 -> context.getString(R.string.answer)
            else -> ""
        }
    }

    /**
     * Selects a question and loads its linked detail.
     *
     * @param index question index.
     */
    fun selectQuestion(index: Int) {
        // Does nothing until loadInteraction has stored questions. The index must be within the
        // list, or the lookups below throw.
        val questions = this.questions ?: return
        questionId = questions[index].id
        // Only the chosen item ends up selected, and every other item is cleared.
        for (i in questionItems.indices) {
            questionItems[i].selected = i == index
        }
        // The previous flag comes from the question item, not from the paging cursor.
        view.hasPrevious = questionItems[index].hasPrevious
        view.questionType = questions[index].questionType
        view.questionText = questions[index].text

        // attachItems is refilled in place, so the adapter built around it on first use sees the
        // new entries.
        attachItems.clear()
        questions[index].attaches?.forEach {
            attachItems.add(AttachItem(it.savePath))
        }
        if (attachAdapter==null){
            attachAdapter = ItemListAdapter(attachItems)
            view.attachAdapter = attachAdapter
        }else{
            attachAdapter?.setItems(attachItems)
            attachAdapter?.notifyDataSetChanged()
        }
        view.typeLabel = getTypeLabel(view.questionType)
        // Types 1 and 2 load choice stats, 3 and 5 load free-text answers, 4 pages through
        // options, and any other type loads nothing.
        when(view.questionType){
            1,
            2 -> loadChoiceResult(questions[index].id)
            3,
            5 -> loadBlankResults(questions[index].id)
            4 -> {
                // options must be set before showOption(0), which reads it to compute hasNext and
                // the option id.
                options = questions[index].questionnaireOptions
                showOption(0)
            }
            else -> {}
        }
    }


    /**
     * Loads interaction details and the question list.
     *
     * @param interactionId interaction id.
     */
    fun loadInteraction(interactionId: Long){
        // Clears the shared state before a new load; the adapters themselves are kept and later
        // refilled.
        questionItems.clear()
        attachItems.clear()
        choiceStats.clear()
        resultStats.clear()
        position = 0
        questionId = 0
        // The detail request and the vote request below are started together, and their replies
        // may arrive in either order.
        interactionCall = repository.findInteractionById(interactionId)
        interactionCall?.enqueue(object : Callback<BaseJsonEntity<InteractionDetail>>{
            override fun onFailure(
                call: Call<BaseJsonEntity<InteractionDetail>>,
                t: Throwable
            ) {
                reportErrorResource(t, R.string.get_interaction_fail)
            }
            override fun onResponse(
                call: Call<BaseJsonEntity<InteractionDetail>>,
                response: Response<BaseJsonEntity<InteractionDetail>>
            ) {
                if (response.body()?.code==0) {
                    // An interactStatus of 1 marks the interaction as still running.
                    view.interacting = response.body()?.entityClass?.interactStatus==1
                    response.body()?.entityClass?.apply {
                        interactionDetail = this
                        questionnaireQuestion?.also {
                            questions = it
                            // For 3 questions this adds items (false, 0), (true, 1) and (true, 2).
                            for (i in it.indices) {
                                questionItems.add(ItemModel2(i != 0, i))
                            }

                            // The first item is marked selected here, and selectQuestion(0) then
                            // loads its results; with no questions neither step does anything.
                            questionItems.firstOrNull()?.selected = true
                            if (it.isNotEmpty()) selectQuestion(0)
                            // The question adapter is created only on the first successful load,
                            // and later loads refill the same questionItems list.
                            if (questionAdapter==null){
                                questionAdapter = ItemClickAdapter(questionItems) {
                                    selectQuestion(it)
                                }

                                view.questionAdapter = questionAdapter
                            }

                            // The label is recomputed from view.questionType, which keeps its
                            // previous value when the question list is empty.
                            view.typeLabel = getTypeLabel(view.questionType)
                        }

                    }
                }else {
                    val msg = response.body()?.message ?: context.getString(R.string.get_interaction_fail)
                    showToast(msg)
                }
            }
        })
        voteCall = repository.getVoteDetail(interactionId)
        voteCall?.enqueue(object : Callback<BaseJsonEntity<VoteDetailResponse>>{
            override fun onFailure(
                call: Call<BaseJsonEntity<VoteDetailResponse>>,
                t: Throwable
            ) {
                reportErrorResource(t, R.string.get_interaction_fail)
            }
            override fun onResponse(
                call: Call<BaseJsonEntity<VoteDetailResponse>>,
                response: Response<BaseJsonEntity<VoteDetailResponse>>
            ) {
                if (response.body()?.code==0){
                    // A successful code with a null entity still counts as a failure and shows the
                    // generic toast.
                    response.body()?.entityClass?.let {
                        view.attendCount = it.attendCount
                        view.totalCount = it.totalCount
                    }?:run {
                        showToast(R.string.get_interaction_fail)
                    }
                }else {
                    val msg = response.body()?.message ?: context.getString(R.string.get_interaction_fail)
                    showToast(msg)
                }
            }
        })
    }

    /**
     * Renders a blank or answer result set at the given index.
     */
    private fun showBlankAnswer(position: Int) {
        this.position = position
        // On a null or empty list nothing is shown, but the cursor has already been moved.
        if (blankResponses.isNullOrEmpty()){
            return
        }
        view.blankResultVisible = true
        // Shows the respondent at the cursor: their name, their id as text, and their answers.
        blankResponses?.get(position)?.let { res ->
            view.userName = res.appUserName
            view.userId = res.appUserId.toString()
            // With answers present, the paging flags follow the cursor; without them, both
            // directions are disabled for this respondent.
            res.blankAnswers?.also {
                view.hasPrevious = position > 0
                view.hasNext = position < (blankResponses?.size ?: 0) - 1
                view.answerText = buildAnswerText(questionId, it)
            }?:run {
                view.hasNext = false
                view.hasPrevious = false
            }
        }

    }

    /**
     * Moves to the previous option (score questions) or the previous answer.
     */
    fun previousPage() {
        // Decremented first. At position 0 it becomes -1 and nothing is shown; a following
        // nextPage brings it back to 0 and shows the first entry.
        position--
        if (position >= 0) {
            if (view.questionType == 4){
                showOption(position)
            }else {
                showBlankAnswer(position)
            }
        }
    }

    /**
     * Builds readable answer text from selected options.
     */
    private fun buildAnswerText(questionId: Long, list: List<BlankAnswer>) : String {
        // Pairs each answer with the option whose id equals its surveyOptionId. An option titled
        // Color with id 7 and an answer of blue give "Color: blue" plus a newline. Answers that
        // match no option are left out, and the order follows the answer list.
        val sb = StringBuilder()
        questions?.forEach { question ->
            if (question.id == questionId) {
                question.questionnaireOptions?.let { options ->
                    list.forEach {
                        options.forEach { item ->
                            if (it.surveyOptionId == item.id){
                                sb.append(item.content + ": "+ it.answer+"\n")
                            }
                        }
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * Loads blank and answer results.
     *
     * @param questionId question id.
     */
    private fun loadBlankResults(questionId: Long) {
        // The blank result area stays hidden until showBlankAnswer finds at least one response.
        view.blankResultVisible = false
        blankResultCall = repository.getSurveyFillStats(questionId)
        blankResultCall?.enqueue(object: Callback<BaseJsonEntity<List<GetQuestionnaireBlankAnswerResultResponse>>>{
            override fun onFailure(
                call: Call<BaseJsonEntity<List<GetQuestionnaireBlankAnswerResultResponse>>>,
                t: Throwable
            ) {
                reportErrorResource(t, R.string.get_student_result_fail)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<List<GetQuestionnaireBlankAnswerResultResponse>>>,
                response: Response<BaseJsonEntity<List<GetQuestionnaireBlankAnswerResultResponse>>>
            ) {
                if (response.body()?.code==0) {
                    // entityClass may be null; showBlankAnswer(0) then returns early and the area
                    // stays hidden.
                    blankResponses = response.body()?.entityClass
                    showBlankAnswer(0)
                }else {
                    val msg = response.body()?.message ?: context.getString(R.string.get_student_result_fail)
                    showToast(msg)
                }
            }
        })
    }

    /**
     * Stops the current interaction.
     *
     * @param id interaction id.
     */
    fun stopInteraction(id: Long){
        // The board's serial number is sent with the stop request. On success the detail screen
        // is closed through the callback.
        stopCall = repository.overInteract(AppState.getInstance().serialNumber, id)
        // On success detailView.onClose ends the detail screen; on failure the screen stays open
        // with a toast.
        stopCall?.enqueue(object: Callback<BaseJsonEntity<Any>>{
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.stop_interaction_fail)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                resposne: Response<BaseJsonEntity<Any>>
            ) {
                // Same envelope check as the other requests: only code 0 counts as success.
                if (resposne.body()?.code==0){
                    showToast(R.string.stop_success_pushing)
                    detailView.onClose()
                }else {
                    val msg = resposne.body()?.message ?: context.getString(R.string.stop_interaction_fail)
                    showToast(msg)
                }
            }
        })
    }

    /**
     * Shows the statistics of one option of a score question.
     */
    inner class StatisticsCallback(position: Int) :
        Callback<BaseJsonEntity<List<QuestionnaireStatistics>>> {
        /**
         * Failures share the student-result error string with the other statistics requests.
         */
        override fun onFailure(
            call: Call<BaseJsonEntity<List<QuestionnaireStatistics>>>,
            t: Throwable
        ) {
            reportErrorResource(t, R.string.get_student_result_fail)
        }

        override fun onResponse(
            call: Call<BaseJsonEntity<List<QuestionnaireStatistics>>>,
            response: Response<BaseJsonEntity<List<QuestionnaireStatistics>>>
        ) {
            if (response.body()?.code == 0) {
                response.body()?.entityClass?.also {

                    // A fresh list is built for each response, so the click handler below indexes
                    // exactly the bars from this reply.
                    val list  = mutableListOf<BarChartItem>()
                    it.forEach {
                        list.add(
                            BarChartItem(
                                it.answer,
                                false,
                                it.attendCount,
                                it.students,
                                it.rate
                            ))
                    }
                    if (statisticsAdapter==null){
                        statisticsAdapter = BarChartAdapter(list)
                        view.statisticsAdapter = statisticsAdapter
                    }else{
                        // The existing adapter, which may have been showing choice stats, is
                        // switched to this option's bars and redrawn.
                        statisticsAdapter?.setBarItems(list)
                        statisticsAdapter?.notifyDataSetChanged()
                    }
                    // Each click handler replaces the previous one and captures this response's
                    // list, so a click reports the answer, count and students of that bar.
                    statisticsAdapter?.onItemClick = {
                        detailView.onDetailChanged(
                            list[it].answer,
                            list[it].attendCount,
                            list[it].students,
                            interactionDetail
                        )
                    }
                }
            }else {
                // A missing message falls back to the same student-result failure string used by
                // onFailure.
                val msg = response.body()?.message ?: context.getString(R.string.get_student_result_fail)
                showToast(msg)
            }
        }
    }
}
