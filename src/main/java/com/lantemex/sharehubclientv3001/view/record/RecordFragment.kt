/*
 * Lists records for a class, group or device in a pull-to-refresh list and opens a detail screen
 * for a tapped record. Launch options travel in the fragment arguments built by newInstance and
 * are copied into fields in onCreate. onCreateView then builds the layout-bound model and the view
 * model, whose factory takes both that model and this fragment. Loads go to the view model with
 * the stored filters, either through loadRecords or through loadRecordsBetween with a time range.
 */
package com.lantemex.sharehubclientv3001.view.record

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding2
import com.lantemex.sharehubclientv3001.model.LocationItemViewModel
import com.lantemex.sharehubclientv3001.model.RecordViewModel as RecordFragmentDB
import com.lantemex.sharehubclientv3001.viewmodel.RecordViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.RecordViewModelFactory

class RecordFragment : BaseFragment(), RecordView {

    private lateinit var binding: RefreshListBinding2

    private lateinit var recordFragmentDB: RecordFragmentDB

    private lateinit var recordViewModel: RecordViewModel
    private var activityType = 0
    private var groupId = 0L
    private var hasChooseClass = false
    private var role = "TE"
    private var currentClassroom = false
    private var deviceRecord = false
    private var deviceId = 0L

    /**
     * Use newInstance rather than the constructor: the values go into the arguments Bundle, which
     * the system restores when it recreates the fragment, while plain fields would be lost.
     */
    companion object RecordFragmentFactory {
        fun newInstance(hasChooseClass: Boolean = false, currentClassroom: Boolean = false, deviceRecord: Boolean = false, activityType: Int = 0, groupId: Long = 0, role: String = "TE", deviceId: Long = 0L): RecordFragment {
            val args = Bundle()
            args.putInt("activityType", activityType)
            args.putLong("groupId", groupId)
            args.putBoolean("hasChooseClass", hasChooseClass)
            args.putString("role", role)
            args.putBoolean("currentClassroom", currentClassroom)
            args.putBoolean("deviceRecord", deviceRecord)
            args.putLong("deviceId", deviceId)
            val fragment = RecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The fallbacks only matter when arguments is null; missing keys already yield 0 or false, and
     * a missing role yields null, which becomes "TE".
     */
    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        activityType = arguments?.getInt("activityType") ?: 0
        groupId = arguments?.getLong("groupId") ?: 0
        hasChooseClass = arguments?.getBoolean("hasChooseClass") ?: false
        role = arguments?.getString("role") ?: "TE"
        currentClassroom = arguments?.getBoolean("currentClassroom") ?: false
        deviceRecord = arguments?.getBoolean("deviceRecord") ?: false
        deviceId = arguments?.getLong("deviceId") ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, sis: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_record, container, false)
        // The same instance is bound to the layout and handed to the factory, so the layout and
        // the view model share one object.
        recordFragmentDB = RecordFragmentDB(this)
        binding.setViewModel(recordFragmentDB)
        val factory = RecordViewModelFactory(recordFragmentDB, activity!!.application, this)
        // Held in a store of this screen's own, cleared when its view goes, so a rebuilt view gets
        // a new view model.
        recordViewModel = ViewModelProvider(screenViewModelStore, factory).get(RecordViewModel::class.java)
        setupRecyclerView()
        return binding.root
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshView.setMoveForHorizontal(true)
        binding.refreshView.setAutoLoadMore(true)
        // The first load: posted so it runs after the pending bindings have set the listener.
        binding.refreshView.post { binding.refreshView.startRefresh() }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll callback, and a single fling fires many of these, so
                // refreshAdapter is called often.
                recordViewModel.refreshAdapter()
            }
        })
    }

    override fun startRefreshing() {
        binding.refreshView.startRefresh()
    }

    /**
     * Ends both the refresh and the load-more indicator, so one call fits whichever kind of load
     * just finished.
     */
    override fun stopRefreshing() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    // Students ("ST") and device records do not get the teacher-only filter
    override fun loadRecords(refresh: Boolean) {
        // For example, role "TE" with deviceRecord false passes true, while role "ST" or
        // deviceRecord true passes false.
        recordViewModel.loadRecords(refresh, hasChooseClass, !deviceRecord && role != "ST", deviceRecord, activityType, groupId, deviceId)
    }

    /**
     * Fields of the tapped item, plus this screen's role and currentClassroom flag, go to
     * RecordDetailActivity as extras.
     */
    override fun openRecordDetail(recordItemDB: LocationItemViewModel) {
        val intent = Intent(requireContext(), RecordDetailActivity::class.java)
        intent.putExtra("groupId", recordItemDB.endTime)
        intent.putExtra("role", role)
        intent.putExtra("startTime", recordItemDB.timeText)
        intent.putExtra("groupName", recordItemDB.groupName)
        intent.putExtra("currentClassroom", currentClassroom)
        startActivity(intent)
    }

    fun loadRecordsBetween(startTime: String, endTime: String) {
        // Uses the same filters as loadRecords, but is always a fresh load (refresh true) limited
        // to the given start and end times, which are passed on as strings unchanged.
        recordViewModel.loadRecords(true, hasChooseClass, !deviceRecord && role != "ST", deviceRecord, activityType, groupId, deviceId, startTime, endTime)
    }
}
