/*
 * Hosts the person-drawing screen of an interaction: a three-column grid bound to a toolbar state
 * object and a presenter, with the data work handed to InteractionViewModel4. onCreate builds the
 * progress dialog, the binding, the toolbar state and the view model. On each resume, initViews
 * reads the interaction id and flags from the Intent and may load the people. Socket events are
 * routed to the view model, and the activity finishes with RESULT_OK when the server reports
 * overInteract or onFinish is called.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.click.StartSelectPersonPresenter
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.binding.ToolbarRecyclerBinding
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.model.AppDatabase2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.viewmodel.InteractionViewModel4
import com.lantemex.sharehubclientv3001.viewmodel.factory.InteractionQuestionViewModelFactory

class StartSelectPersonActivity : BaseAppCompatActivity(), InteractionListView {

    private lateinit var progressDialog: ProgressDialog
    private lateinit var binding: ToolbarRecyclerBinding
    private lateinit var interactionActivityDB: AppDatabase2
    private lateinit var startSelectPersonViewModel: InteractionViewModel4
    /**
     * Rebuilt on each openManualSelect call and sent as a long array; it is cleared first so
     * repeated openings don't pile up entries.
     */
    private val userIdList: MutableList<Long> = arrayListOf()
    /**
     * Stays 0 until initViews reads the "interactId" extra, and also stays 0 when that extra is
     * absent.
     */
    private var interactId: Long = 0L

    /**
     * 設定列表並從 Intent 中讀取所需的內容
     */
    private fun initViews() {

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)

        interactId = intent.getLongExtra("interactId", 0L)

        // This runs on every resume, not only the first, because initViews is called from
        // onResume; the extra defaults to false, so no load happens when it is missing.
        if (intent.getBooleanExtra("needInitData", false)) {
            fetchPersons()
        }

        // The Intent's finish flag is reapplied on each resume, which overwrites any value set
        // earlier by onLoadingChanged.
        interactionActivityDB.setInteractFinish(intent.getBooleanExtra("interactFinish", false))

    }

    /**
     * 清空已抽中的人員
     */
    fun loadPersons() {
        startSelectPersonViewModel.clearSelectedPerson(interactId)
    }

    /**
     * 顯示進度框並請求人員資料
     */
    fun fetchPersons() {
        // The dialog is dismissed only in onLoadingChanged, so it stays up until that
        // InteractionListView callback arrives.
        progressDialog.show()
        // The loaded result is passed straight to manuallySelectPerson for the same interaction
        // id.
        startSelectPersonViewModel.loadInteraction(interactId, true) {
            startSelectPersonViewModel.manuallySelectPerson(interactId, it)
        }
    }

    /**
     * 前往手動統計Activity [ManualSelectPersonActivity]
     */
    fun openManualSelect() {

        val intent = Intent(this, ManualSelectPersonActivity::class.java)

        userIdList.clear()
        // Each user's lastSeen value is what goes into the list sent as "userIdList".
        for (user in startSelectPersonViewModel.users) {
            userIdList += user.lastSeen
        }

        intent.putExtra("userIdList", userIdList.toLongArray())
        intent.putExtra("interactId", interactId)

        startActivity(intent)
    }

    /**
     * 推送到大屏
     */
    fun stopExtract() {
        startSelectPersonViewModel.sendScreenShot()
    }

    /**
     * 結束抽人
     */
    fun startManualExtract() {
        startSelectPersonViewModel.stopInteraction(interactId)
    }

    /**
     * 隨機抽人
     */
    fun startExtract() {
        startSelectPersonViewModel.fetchSelectedPerson(interactId)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The dialog is created here, before onResume can reach fetchPersons, which shows it.
        progressDialog = DialogUtils.createProgressDialog(getString(R.string.getting_interaction), this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_select_person)
        interactionActivityDB = AppDatabase2()
        // True only when the "intentFrom" extra equals "intentFromTask"; a missing extra is null
        // and gives false.
        interactionActivityDB.setFromTask((intent.getStringExtra("intentFrom") == "intentFromTask"))
        binding.toolbarModel = interactionActivityDB
        binding.listModel = StartSelectPersonPresenter()

        // The factory gets the same toolbar state object that the layout is bound to, together
        // with the application and this activity.
        val viewModelFactory =
            InteractionQuestionViewModelFactory(interactionActivityDB, application, this)
        startSelectPersonViewModel = ViewModelProvider(
            screenViewModelStore,
            viewModelFactory
        ).get(InteractionViewModel4::class.java)

    }

    override fun onGetEventMessage(event: Event) {

        super.onGetEventMessage(event)

        when (event) {

            is JoinInteractionReceiveData -> {
                // Both extract actions count as a user joining, cancelExtract counts as leaving,
                // and any other action is ignored.
                when (event.action) {
                    "manualExtract", "startExtract" ->
                        startSelectPersonViewModel.onUserJoined(event)
                    "cancelExtract" ->
                        startSelectPersonViewModel.onUserLeft(event)
                }
            }


            is ServerResponse -> {

                // Only overInteract ends the screen here, returning RESULT_OK the same way
                // onFinish does.
                when (event.action) {
                    "overInteract" -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                }

            }

        }

    }

    /**
     * 回到畫面後，從 Intent 中獲取所需資訊
     */
    override fun onResume() {
        super.onResume()
        initViews()
    }

    // ================================= InteractionListView ================================= //

    override fun onLoadingChanged(isLoading: Boolean) {
        // Marks the screen as loaded whatever isLoading is, stores isLoading as the
        // interact-finish flag, and closes the dialog opened by fetchPersons.
        interactionActivityDB.setLoaded(true)
        interactionActivityDB.setInteractFinish(isLoading)
        progressDialog.dismiss()
    }

    override fun onFinish() {
        setResult(RESULT_OK)
        finish()
    }

}
