/*
 * Shows a pull-to-refresh task list that also loads more as it scrolls, and routes user actions
 * from it to other screens. onCreate reads the arguments built by newInstance. onCreateView then
 * uses showTitleView to build the binding model, and wires up a TaskPresenter and a view model
 * that TaskViewModelFactory builds around this fragment. List loads go to that view model through
 * getTaskList. A date range picked in DataPickerActivity comes back through onActivityResult and
 * starts a fresh load. Tapping a task opens an activity chosen by task type or hands the work to
 * the view model.
 */
package com.lantemex.sharehubclientv3001.view.task

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.SearchListBinding as FragmentTaskBinding
import com.lantemex.sharehubclientv3001.click.TaskPresenter
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.TaskContentItemDB
import com.lantemex.sharehubclientv3001.model.TaskViewModel as TaskFragmentDB
import com.lantemex.sharehubclientv3001.util.currentDate
import com.lantemex.sharehubclientv3001.util.CommonUtils2.getToken
import com.lantemex.sharehubclientv3001.view.cutsomView.ListDividerDecoration
import com.lantemex.sharehubclientv3001.view.interaction.RushToAnswerJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.SelectPersonJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.SignDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartQuestionnaireDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartRushToAnswerActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartSelectPersonActivity
import com.lantemex.sharehubclientv3001.view.interaction.VoteJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity
import com.lantemex.sharehubclientv3001.viewmodel.factory.TaskViewModelFactory

class TaskFragment : BaseFragment(), TaskView {
    private lateinit var binding: FragmentTaskBinding
    private lateinit var taskFragmentDB: TaskFragmentDB
    private lateinit var taskViewModel: com.lantemex.sharehubclientv3001.viewmodel.TaskViewModel

    /**
     * Null when no "groupId" argument was given; the containsKey check in onCreate keeps that case
     * apart from 0.
     */
    private var groupId: Long? = null
    private var showTitleView: Boolean = false
    private var showMenu: Boolean = false
    /**
     * Sent to the date picker and replaced by what it returns, so the picker reopens on the last
     * choice; it is 0 until a pick is made.
     */
    private var choiceTime = 0
    private var role = "TE"
    /**
     * Both dates start as currentDate() and change only when the picker returns a result.
     */
    private var startTime = currentDate()
    private var endTime = currentDate()

    /**
     * Turns on auto load more and gives the list a vertical linear layout with divider lines.
     */
    private fun initRecyclerView() {
        binding.refreshView.setAutoLoadMore(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(ListDividerDecoration())
    }

    /**
     * Ends both the refresh and the load-more state on the refresh view.
     */
    override fun showLoading() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    override fun hideLoading() {
        binding.refreshView.startRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task, container, false)
        // showTitleView already holds its argument value here, because onCreate runs before
        // onCreateView.
        taskFragmentDB = TaskFragmentDB(this, showTitleView)

        binding.setViewModel(taskFragmentDB)
        binding.setPresenter(TaskPresenter(this))
        // The refresh listener must be on the refresh view before the first load is started
        binding.executePendingBindings()
        // Held in a store of this view's own, cleared when the view goes, because the factory
        // captures this view instance and its TaskFragmentDB.
        taskViewModel = ViewModelProvider(screenViewModelStore, TaskViewModelFactory(taskFragmentDB, activity!!.application,
            this
        ))[com.lantemex.sharehubclientv3001.viewmodel.TaskViewModel::class.java]

        initRecyclerView()

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleView = arguments?.getBoolean("showTitleView") ?: false
        // getLong returns 0 for a missing key, so the key is checked first and a missing groupId
        // stays null rather than becoming 0.
        groupId = if (arguments?.containsKey("groupId") == true) arguments?.getLong("groupId") else null
        showMenu = arguments?.getBoolean("showMenu") ?: false
        // Falls back to "TE", the same default as the field and newInstance.
        role = arguments?.getString("role") ?: "TE"
    }

    /**
     * Every time the fragment is shown again after being hidden, the refresh view starts a
     * refresh; hiding it does nothing here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding.refreshView.startRefresh()
        }
    }

    /**
     * Both menu ids are handled whichever menu was inflated, and super's result is returned in
     * every case, even after an activity is started.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.task_menu_add -> {
                val intent = Intent(context, StartTaskActivity::class.java)
                intent.putExtra("groupId", groupId)
                startActivity(intent)
            }
            R.id.task_menu_start_task -> {
                // The current range and choice are sent so the picker opens on them; request code
                // 9 is matched in onActivityResult.
                val intent = Intent(context, DataPickerActivity::class.java)
                intent.putExtra("startTime", startTime)
                intent.putExtra("endTime", endTime)
                intent.putExtra("choiceTime", choiceTime)
                startActivityForResult(intent, 9)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The second flag depends on the mode: with no title view it is true only when role is "ST",
     * otherwise it follows taskFragmentDB.pullEnabled. For example, role "TE" with no title view
     * sends false.
     */
    override fun getTaskList(refresh: Boolean, keyword: String, startTime: String, endTime: String){
        if (!showTitleView) {
            taskViewModel.loadTaskList(refresh, role == "ST", groupId, keyword, startTime, endTime)
        } else {
            taskViewModel.loadTaskList(refresh, taskFragmentDB.pullEnabled, groupId, keyword, startTime, endTime)
        }
    }

    /**
     * task.type picks the target, and types other than 3 to 8 do nothing. For types 5 and 6,
     * pullEnabled chooses between the join-detail screen and the start screen.
     */
    override fun onTaskItemClick(task: TaskContentItemDB) {
        var intent: Intent?
        when (task.type) {
            3 -> {
                // No screen is opened here; the view model loads the interaction detail.
                taskViewModel.loadInteractionDetail(task.interactId)
            }
            7 -> {
                intent = Intent(context, VoteJoinDetailActivity::class.java)
                // currentMaster is sent as the opposite of pullEnabled.
                intent.putExtra("currentMaster", !taskFragmentDB.pullEnabled)
                intent.putExtra("intentFrom", "intentFromTask")
                intent.putExtra("interactId", task.interactId)
                intent.putExtra("needInitData", true)
                startActivity(intent)
            }
            6 -> {
                intent = if (taskFragmentDB.pullEnabled) {
                    Intent(context, SelectPersonJoinDetailActivity::class.java)
                } else {
                    Intent(context, StartSelectPersonActivity::class.java)
                }
                intent.putExtra("intentFrom", "intentFromTask")
                intent.putExtra("interactId", task.interactId)
                intent.putExtra("needInitData", true)
                startActivity(intent)
            }
            5 -> {
                intent = if (taskFragmentDB.pullEnabled) {
                    Intent(context, RushToAnswerJoinDetailActivity::class.java)
                } else {
                    Intent(context, StartRushToAnswerActivity::class.java)
                }
                intent.putExtra("intentFrom", "intentFromTask")
                intent.putExtra("interactId", task.interactId)
                intent.putExtra("needInitData", true)
                startActivity(intent)
            }
            4 -> {
                intent = Intent(context, SignDetailActivity::class.java)
                intent.putExtra("intentFrom", "intentFromTask")
                intent.putExtra("interactId", task.interactId)
                intent.putExtra("needInitData", true)
                startActivity(intent)
            }
            8 -> {
                if (taskFragmentDB.pullEnabled) {
                    // With pullEnabled, the view model joins the interaction and is passed the
                    // task name; no screen is opened.
                    taskViewModel.joinInteraction(task.interactId, task.name)
                } else {
                    intent = Intent(context, StartQuestionnaireDetailActivity::class.java)
                    intent.putExtra("interactId", task.interactId)
                    intent.putExtra("interactFinish", task.finished)
                    intent.putExtra("intentFrom", "intentFromTask")
                    // Started through the activity, so the result for request code 13 reaches the
                    // hosting activity's onActivityResult, not this fragment's.
                    activity?.startActivityForResult(intent, 13)
                }
            }
        }
    }

    override fun openWebView(id: Long, isMaster: Boolean, isMember: Boolean, name: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("webViewTitle", getString(R.string.s3036_questionnaire))
        // The mode is 1 if the user is master or member, else 0; for example, isMaster false and
        // isMember true gives 1.
        val questionnaireMode = if (isMaster || isMember) 1 else 0
        // The URL is built from the id, mode, app serial number, name and token; context!! throws
        // if the fragment is detached when this runs.
        intent.putExtra(
            "webViewUrl", WebUrls.questionnaireUrl(
                id, questionnaireMode, AppState.getInstance().serialNumber,
                name, getToken(context!!)
            )
        )
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // With showMenu true task_menu is inflated, otherwise task_menu_add.
        if (showMenu) {
            inflater.inflate(R.menu.task_menu, menu)
        } else {
            inflater.inflate(R.menu.task_menu_add, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 9 matches the date picker launched from the menu; a cancel returns no data
        // and changes nothing.
        if (requestCode == 9 && data != null) {
            // Both dates must be in the result; if either is missing, the !! throws here.
            startTime = data!!.getStringExtra("startTime")!!
            endTime = data.getStringExtra("endTime")!!
            // When the picker sends no "choiceTime", 4 is used.
            choiceTime = data.getIntExtra("choiceTime", 4)
            // The keyword keeps its empty default from TaskView, and true asks for a refreshed
            // list.
            getTaskList(true, startTime = startTime, endTime = endTime)
        }
    }

    /**
     * Passes the attachment's name, size and saved path to the preview screen.
     */
    override fun openAttach(attach: Attach) {
        val intent = Intent(
            context,
            PreviewActivity::class.java
        )
        intent.putExtra("previewFileName", attach.name)
        intent.putExtra("previewFileSize", attach.space)
        intent.putExtra("previewFileUrl", attach.savePath)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * groupId is put into the bundle only when it is not null, which is how onCreate can tell
         * it is absent; role defaults to "TE".
         */
        fun newInstance(groupId: Long? = null, showTitleView: Boolean, showMenu: Boolean, role: String = "TE"): TaskFragment {
            val bundle = Bundle()
            if (groupId != null) {
                bundle.putLong("groupId", groupId)
            }
            bundle.putBoolean("showTitleView", showTitleView)
            bundle.putBoolean("showMenu", showMenu)
            bundle.putString("role", role)
            val fragment = TaskFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
