/*
 * Shows a paged, pull-to-refresh list of meeting interactions and sends a tapped item to the
 * screen or action that its type calls for. onCreateView creates one AppDatabase3, binds it to the
 * layout and also gives it to the InteractionViewModel5 factory, together with this fragment as
 * its InteractionView. Detail screens are started with request code 13, and their result restarts
 * the refresh. A code 7 result shows a progress dialog and uploads any file it names. Showing the
 * fragment again after it was hidden also refreshes the list.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.app.ProgressDialog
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.DualItemBindingBase
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding7
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.AppDatabase3
import com.lantemex.sharehubclientv3001.model.RecordItemViewModel
import com.lantemex.sharehubclientv3001.model.SessionBinding
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler
import com.lantemex.sharehubclientv3001.click.InteractionPresenter
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.view.interaction.RushToAnswerJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.SelectPersonJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.SignDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartQuestionnaireDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartRushToAnswerActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartSelectPersonActivity
import com.lantemex.sharehubclientv3001.view.interaction.VoteJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity
import com.lantemex.sharehubclientv3001.viewmodel.InteractionViewModel5
import com.lantemex.sharehubclientv3001.viewmodel.factory.InteractionViewModelFactory2

class InteractionFragment : BaseFragment(), InteractionView {

    private lateinit var binding: RefreshListBinding7
    
    private lateinit var interactionFragmentDB: AppDatabase3

    private lateinit var interactionViewModel: InteractionViewModel5

    /**
     * Built on the first tap of the add item and reused afterwards, so the popup keeps its
     * bindings between openings.
     */
    private var popupInteractionBinding: DualItemBindingBase? = null

    /**
     * Created on the first code 7 result and reused after that; it stays null until then, which
     * dismissProgressDialog tolerates.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_interaction, container, false)
        // AppDatabase3 is also given this fragment, and the same instance goes to both the layout
        // and the factory below.
        interactionFragmentDB = AppDatabase3(this)
        binding.setListViewModel(interactionFragmentDB)
        binding.setListHandler(InteractionPresenter(this))

        val application = activity!!.application
        val viewModelFactory = InteractionViewModelFactory2(interactionFragmentDB, application, this)
        interactionViewModel = ViewModelProvider(screenViewModelStore, viewModelFactory)
            .get(InteractionViewModel5::class.java)

        setupRecyclerView()

        return binding.root
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Lets the refresh view start loading more on its own; finishLoading stops both that
        // indicator and the refresh indicator.
        binding.refreshView.setAutoLoadMore(true)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.appMainAddInteraction) {
            if (popupInteractionBinding == null) {
                // Inflated with no parent because the root goes into a popup window rather than
                // into a view group.
                popupInteractionBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.popup_add_data_interaction, null, false)
                popupInteractionBinding?.setFirstItem(SessionBinding(isActive = true))
                popupInteractionBinding?.setSecondItem(InteractionClickHandler())
            }
            (activity as MeetingRoomActivity).showPopupWindow(popupInteractionBinding!!.root)
            // After showing the popup, the item still returns whatever the superclass returns.
            super.onOptionsItemSelected(item)
        } else super.onOptionsItemSelected(item)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Runs only when the fragment is being shown again, so the list reloads each time it comes
        // back into view.
        if (!hidden) binding.refreshView.startRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val appData = AppState.getInstance()
        // Without isReady no menu is added, so the add-interaction item and its popup cannot be
        // reached.
        if (appData.isReady)
            inflater.inflate(R.menu.menu_meeting_room2, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun loadInteractions(refresh: Boolean, position: Int) {
        // -1 stands for no position and is passed on as null. For example, loadInteractions(false,
        // -1) calls the view model with (false, null), while reloadInteraction(3) ends up as
        // (true, 3).
        interactionViewModel.loadInteractions(refresh, if (position != -1) position else null)
    }

    override fun reloadInteraction(position: Int) {
        loadInteractions(true, position)
    }

    /**
     * Stops both indicators, so a single call ends either a refresh or a load-more.
     */
    override fun finishLoading() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    override fun dismissProgressDialog() {
        // Does nothing when no dialog has been created yet.
        progressDialog?.dismiss()
    }

    override fun openInteraction(interactionItemDB: RecordItemViewModel) {
        // Chooses by type: type 3 and a non-archived type 8 go through the view model, and the
        // rest open an activity with request code 13. Any other type does nothing. The item's time
        // goes out as interactId, and status 1 is sent as interactFinish.
        when (interactionItemDB.type) {
            3 -> interactionViewModel.loadInteractionDetail(interactionItemDB.time)
            // Started from the host activity; isArchived is passed as currentMaster here and again
            // for type 7.
            4 -> activity?.startActivityForResult(
                Intent(
                    context,
                    SignDetailActivity::class.java
                ).apply {
                    putExtra("interactId", interactionItemDB.time)
                    putExtra("needInitData", true)
                    putExtra("interactFinish", interactionItemDB.status == 1)
                    putExtra("currentMaster", interactionItemDB.isArchived)
                },
                13
            )
            5 -> {
                // For types 5 and 6, isArchived picks between the start screen and the join
                // screen.
                if (!interactionItemDB.isArchived) {
                    activity?.startActivityForResult(
                        Intent(
                            context,
                            RushToAnswerJoinDetailActivity::class.java
                        ).apply {
                            putExtra("interactId", interactionItemDB.time)
                            putExtra("needInitData", true)
                            putExtra("interactFinish", interactionItemDB.status == 1)
                        },
                        13
                    )
                } else {
                    activity?.startActivityForResult(
                        Intent(
                            context,
                            StartRushToAnswerActivity::class.java
                        ).apply {
                            putExtra("interactId", interactionItemDB.time)
                            putExtra("needInitData", true)
                            putExtra("interactFinish", interactionItemDB.status == 1)
                            // Only the start screen gets counts: personCount is taken from count
                            // and totalPersonCount from order.
                            putExtra("personCount", interactionItemDB.count)
                            putExtra("totalPersonCount", interactionItemDB.order)
                        },
                        13
                    )
                }
            }
            6 -> {
                if (!interactionItemDB.isArchived) {
                    activity?.startActivityForResult(
                        Intent(
                            context,
                            SelectPersonJoinDetailActivity::class.java
                        ).apply {
                            putExtra("interactId", interactionItemDB.time)
                            putExtra("needInitData", true)
                            putExtra("interactFinish", interactionItemDB.status == 1)
                        },
                        13
                    )
                } else {
                    activity?.startActivityForResult(
                        Intent(
                            context,
                            StartSelectPersonActivity::class.java
                        ).apply {
                            putExtra("interactId", interactionItemDB.time)
                            putExtra("needInitData", true)
                            putExtra("interactFinish", interactionItemDB.status == 1)
                        },
                        13
                    )
                }
            }
            7 -> {
                activity?.startActivityForResult(
                    Intent(
                        context,
                        VoteJoinDetailActivity::class.java
                    ).apply {
                        putExtra("interactId", interactionItemDB.time)
                        putExtra("needInitData", true)
                        putExtra("interactFinish", interactionItemDB.status == 1)
                        putExtra("currentMaster", interactionItemDB.isArchived)
                    },
                    13
                )
            }
            8 -> {
                if (!interactionItemDB.isArchived) {
                    // Joins in place through the view model using the item's time and name,
                    // without opening a screen.
                    interactionViewModel.joinInteraction(interactionItemDB.time, interactionItemDB.name)
                } else {
                    activity?.startActivityForResult(
                        Intent(
                            context,
                            StartQuestionnaireDetailActivity::class.java
                        ).apply {
                            // Unlike the other detail screens, this one gets no needInitData
                            // extra.
                            putExtra("interactId", interactionItemDB.time)
                            putExtra("interactFinish", interactionItemDB.status == 1)
                        },
                        13
                    )
                }
            }
        }
    }

    /**
     * The second URL argument is 1 when the questionnaire is finished or already joined, and 0
     * otherwise; for example, isFinished false with isJoined true gives 1. context!! throws if the
     * fragment is detached.
     */
    override fun openWebPage(id: Long, isFinished: Boolean, isJoined: Boolean, name: String) {
        val result = Intent(context, WebViewActivity::class.java).apply {
            putExtra("webViewTitle", getString(R.string.questionnaire_detail))
            putExtra("webViewUrl", WebUrls.UrlBuilder.questionnaireUrl(
                id,
                if (isFinished || isJoined) 1 else 0,
                AppState.getInstance().serialNumber,
                name,
                CommonUtils2.getToken(context!!)))
        }
        startActivity(result)
    }

    override fun openAttachment(attach: Attach) {
        // The preview receives the file name, its size taken from space, and its URL taken from
        // savePath.
        val tnAttach = Intent(context, PreviewActivity::class.java).apply {
            putExtra("previewFileName", attach.name)
            putExtra("previewFileSize", attach.space)
            putExtra("previewFileUrl", attach.savePath)
        }
        startActivity(tnAttach)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 7 brings back a chosen file: the dialog is shown before the upload starts, and
        // dismissProgressDialog closes it. Code 13 comes back from the detail screens and restarts
        // the list refresh.
        if (requestCode == 7) {
            if (progressDialog == null) progressDialog =
                DialogUtils.createProgressDialog(getString(R.string.create_interaction_prompt), context)
            progressDialog?.show()
            data?.getStringExtra("selectedFile")?.let {
                interactionViewModel.uploadFile(it)
            }
        }
        else if (requestCode == 13) binding.refreshView.startRefresh()
    }

    companion object InteractionFragmentFactory {

        /**
         * Creates the fragment with no arguments; its data is set up in onCreateView.
         */
        fun newInstance(): InteractionFragment {
            return InteractionFragment()
        }
    }
}
