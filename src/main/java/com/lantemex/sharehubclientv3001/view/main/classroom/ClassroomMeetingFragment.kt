/*
 * Shows a pull-to-refresh list of either classrooms or meetings, chosen by the "currentClassroom"
 * argument, and can replace that list with a child record fragment. onCreateView builds the
 * binding and a data-binding model, binds a click handler to the layout, and gets the ViewModel
 * from a factory. The model, handler and factory each receive this fragment, so they can reach it
 * through the ClassroomMeetingView methods it implements. The list reloads when the view is first
 * created, when the fragment is shown again, and when a create or edit activity returns.
 * onCreateView must run before any other method touches binding or the ViewModel.
 */
package com.lantemex.sharehubclientv3001.view.main.classroom

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding5
import com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel as ClassroomMeetingFragmentDB
import com.lantemex.sharehubclientv3001.model.MemberViewModel
import com.lantemex.sharehubclientv3001.click.ClassroomMeetingClickHandler
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.ClassroomMeetingDetailActivity
import com.lantemex.sharehubclientv3001.view.record.RecordFragment
import com.lantemex.sharehubclientv3001.viewmodel.ClassroomMeetingViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.ClassroomMeetingViewModelFactory

class ClassroomMeetingFragment : BaseFragment(), ClassroomMeetingView {
    /**
     * Assigned in onCreateView; any method that uses it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RefreshListBinding5
    /**
     * One instance is both bound to the layout and handed to the ViewModel factory, so the layout
     * and the ViewModel share it.
     */
    private lateinit var classroomMeetingFragmentDB: ClassroomMeetingFragmentDB
    /**
     * Taken from screenViewModelStore rather than this fragment's own store, so its lifetime
     * follows that store.
     */
    private lateinit var classroomMeetingViewModel: ClassroomMeetingViewModel
    /**
     * Cached child fragment; it stays null until showRecordContainer is first called.
     */
    private var recordFragment: RecordFragment? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the drop-down which mode is active before the first refresh posted below.
        binding.dropDownView.setCurrentClassroom(currentClassroom)
        // The first load: posted so it runs after the pending bindings have set the listener.
        binding.refreshView.post { binding.refreshView.startRefresh() }
    }

    /**
     * Default only; onCreateView overwrites it from the arguments before the view exists.
     */
    private var currentClassroom = true


    private fun showRecordFragment() {
        // The record fragment is created and added only once; later calls just reuse the container
        // that is already filled, also by a fragment restored after recreation.
        if (recordFragment == null) recordFragment = childFragmentManager.findFragmentById(R.id.fl_container) as? RecordFragment
        if (recordFragment == null) {
            recordFragment =
                RecordFragment.RecordFragmentFactory.newInstance(false, false, false, 0, 0L, "TE", 0L)
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            // add, not replace, so anything already in fl_container stays underneath.
            transaction.add(R.id.fl_container, recordFragment!!)
            // commit() is asynchronous, so findFragmentById cannot see this fragment until the
            // transaction runs; the cached field covers calls made before then.
            transaction.commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Picks one of two menus, but onOptionsItemSelected handles the items of both menus
        // whatever the mode.
        if (currentClassroom) {
            inflater.inflate(R.menu.menu_classroom_root, menu)
        } else {
            inflater.inflate(R.menu.menu_meeting_root, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.post_create_classroom -> {
                val intent = Intent(requireContext(), CreateClassroomMeetingActivity::class.java)
                intent.putExtra("currentClassroom", true)
                // Request code 11 must match the check in onActivityResult below.
                startActivityForResult(intent, 11)
            }
            R.id.post_create_classroom_meeting -> {
                val intent = Intent(requireContext(), CreateClassroomMeetingActivity::class.java)
                intent.putExtra("currentClassroom", false)
                startActivityForResult(intent, 11)
            }
            R.id.post_join_classroom -> {
                // Join screens start without a result, so coming back from them does not trigger
                // the reload in onActivityResult.
                val intent = Intent(requireContext(), JoinClassroomActivity::class.java)
                intent.putExtra("currentClassroom", true)
                startActivity(intent)
            }
            R.id.post_join_classroom_meeting -> {
                val intent = Intent(requireContext(), JoinClassroomActivity::class.java)
                intent.putExtra("currentClassroom", false)
                startActivity(intent)
            }
        }
        // The super result is returned for every item, including the four handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Create and edit use request code 11. The result code and data are not checked.
        if (requestCode == 11) {
            stopRefresh()
        }
    }

    override fun stopRefresh() {
        // view!! throws if this is called after the view is destroyed or before it is created.
        // Despite the name, this starts a reload of the list.
        view!!.findViewById<XRefreshView>(R.id.xrv_classroom_meeting)
            .startRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The drop-down is closed when the fragment is hidden, and the list is fully refreshed
        // each time it becomes visible again.
        if (hidden) {
            binding.dropDownView.hide()

        } else {
            binding.refreshView.startRefresh()
        }
    }

    companion object {

        /**
         * The flag goes into the arguments so it survives recreation; onCreateView reads it back
         * from there.
         */
        fun newInstance(currentClassroom: Boolean): ClassroomMeetingFragment {
            val fragment =
                ClassroomMeetingFragment()
            val bundle = Bundle()
            bundle.putBoolean("currentClassroom", currentClassroom)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * showList and showRecordContainer always set these two views to opposite visibilities.
     */
    override fun showList() {
        binding.frameLayout.visibility = View.GONE
        binding.refreshView.visibility = View.VISIBLE
    }

    override fun hideDropDown() {
        binding.dropDownView.hide()
    }

    override fun onResume() {
        super.onResume()
        // The drop-down is closed on every resume, including on return from the activities started
        // here.
        binding.dropDownView.hide()
    }

    override fun showRecordContainer() {
        showRecordFragment()
        binding.frameLayout.visibility = View.VISIBLE
        binding.refreshView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bundle = arguments
        // Example: with no arguments the mode is false, with arguments but no key it is true, and
        // with the key it takes the stored value.
        currentClassroom = bundle?.getBoolean("currentClassroom", true) ?: false
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_classroom_meeting,
            container,
            false
        )
        // The model gets this fragment, so it can call back into the view.
        classroomMeetingFragmentDB = ClassroomMeetingFragmentDB(this)
        binding.setViewModel(classroomMeetingFragmentDB)
        binding.setPresenter(ClassroomMeetingClickHandler(this))
        // activity!! throws if the fragment is not attached.
        val application: Application = activity!!.application
        val factory = ClassroomMeetingViewModelFactory(classroomMeetingFragmentDB, application, this)
        classroomMeetingViewModel =
            ViewModelProvider(screenViewModelStore, factory).get(ClassroomMeetingViewModel::class.java)
        initRecyclerView()
        return binding.root
    }

    private fun initRecyclerView() {
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            // Footer loading starts on its own at the list end, and horizontal moves are passed
            // through during a pull.
            binding.refreshView.setAutoLoadMore(true)
            binding.refreshView.setMoveForHorizontal(true)

        }
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll callback, so a single fling can call refreshAdapter many
                // times.
                classroomMeetingViewModel.refreshAdapter()
            }
        })

    }

    override fun openMeetingDetail(classroomMeetingItemDB: MemberViewModel) {
        val intent = Intent(activity, ClassroomMeetingDetailActivity::class.java)
        intent.putExtra("inviteCode", classroomMeetingItemDB.inviteCode)
        intent.putExtra("groupId", classroomMeetingItemDB.joinTime)
        intent.putExtra("classroomName", classroomMeetingItemDB.name)
        intent.putExtra("role", classroomMeetingItemDB.role)
        // The default here is false, while onCreateView defaults a missing key to true, so the two
        // can disagree when the key is absent.
        intent.putExtra("currentClassroom", arguments?.getBoolean("currentClassroom", false))
        // The flag is true only when roleCode equals 0.
        intent.putExtra("currentStart", classroomMeetingItemDB.roleCode == 0.toByte())
        startActivity(intent)
    }

    /**
     * The refresh flag and sort go straight to the ViewModel. The filter is re-read from the
     * checkbox label on each call and matched by exact text, so changing the label changes the
     * filter.
     */
    override fun reloadList(refresh: Boolean, sort: Byte) {
        // The first drop-down option decides whether only managed entries are loaded
        classroomMeetingViewModel.loadMeetings(
            currentClassroom,
            refresh,
            binding.dropDownView.findViewById<CheckBox>(R.id.cb_one).text == "我管理的",
            sort
        )
    }

    override fun editMeeting(classroomMeetingItemDB: MemberViewModel) {
        val intent = Intent(
            requireContext(),
            CreateClassroomMeetingActivity::class.java
        )
        // This flag makes the shared create screen open in edit mode; request code 11 gets the
        // list reloaded afterwards.
        intent.putExtra("editClassroomMeeting", true)
        intent.putExtra("currentClassroom", classroomMeetingItemDB.isAdmin)
        intent.putExtra("groupId", classroomMeetingItemDB.joinTime)
        startActivityForResult(intent, 11)
    }

    /**
     * Ends both the header refresh and the footer load-more, whichever one was running.
     */
    override fun finishRefreshAndLoad() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    /**
     * Nothing is released here; binding keeps the old view until onCreateView assigns a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
