/*
 * Lists the interactions of one record in a refreshable list that loads page by page. The record
 * id comes from the "groupId" extra and is passed to the view model on every load. The
 * RecordListCallback methods link the list to the view model: setRefreshing asks for the first or
 * the next page, resetList stops the spinners, showRecordItem loads one interaction's detail and
 * openAttachment opens the preview screen. The share menu item passes the id and the caller's
 * other extras on to RecordShareActivity.
 */
package com.lantemex.sharehubclientv3001.view.record

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RecyclerRefreshBinding
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.ClassItemViewModel
import com.lantemex.sharehubclientv3001.model.RecordDetailViewModel as RecordDetailDb
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity
import com.lantemex.sharehubclientv3001.viewmodel.RecordDetailViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.RecordDetailViewModelFactory

/**
 * The interactions of one record. The "groupId" extra carries the record id; startTime,
 * groupName and currentClassroom are passed on to the share screen.
 */
class RecordDetailActivity : BaseAppCompatActivity(), RecordListCallback {
    private lateinit var binding: RecyclerRefreshBinding
    /**
     * The model-package RecordDetailViewModel is imported as RecordDetailDb to keep it apart from
     * the viewmodel-package class of the same name. This single instance is bound to the layout
     * and also handed to the factory.
     */
    private lateinit var recordDetailActivityDB: RecordDetailDb
    private lateinit var recordDetailViewModel: RecordDetailViewModel
    private var recordId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_detail)
        // Stays 0 when the extra is missing; that 0 is then used for every load and is also sent
        // on as interactId.
        recordId = intent.getLongExtra("groupId", 0L)
        recordDetailActivityDB = RecordDetailDb(this)
        binding.setModel(recordDetailActivityDB)
        val factory = RecordDetailViewModelFactory(recordDetailActivityDB, application, this)
        // Uses the factory only if the store has no RecordDetailViewModel yet.
        recordDetailViewModel = ViewModelProvider(screenViewModelStore, factory).get(RecordDetailViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With auto load-more on, reaching the end of the list asks for the next page instead of
        // waiting for a pull.
        binding.refreshView.setAutoLoadMore(true)
        // The first load: posted so it runs after the pending bindings have set the listener.
        binding.refreshView.post { binding.refreshView.startRefresh() }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The item is added with id Menu.FIRST, which onOptionsItemSelected checks.
        // SHOW_AS_ACTION_ALWAYS keeps it on the toolbar rather than in the overflow menu.
        menu?.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.meeting_record_share)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Menu.FIRST) {
            val intent = Intent(this, RecordShareActivity::class.java)
            // The record id goes out under "interactId", the key RecordShareActivity reads. The
            // other three extras are copied as received; currentClassroom falls back to false.
            intent.putExtra("interactId", recordId)
            intent.putExtra("startTime", this.intent.getStringExtra("startTime"))
            intent.putExtra("groupName", this.intent.getStringExtra("groupName"))
            intent.putExtra("currentClassroom", this.intent.getBooleanExtra("currentClassroom", false))
            startActivity(intent)
        }
        // The base result is returned even for the share item, so that click is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun openAttachment(attach: Attach) {
        val intent = Intent(this, PreviewActivity::class.java).apply {
            putExtra("previewFileName", attach.name)
            putExtra("previewFileSize", attach.space)
            putExtra("previewFileUrl", attach.savePath)
        }
        startActivity(intent)
    }

    /**
     * A row's startTime holds the interaction id; its attachment, if any, is opened.
     */
    override fun showRecordItem(item: ClassItemViewModel) {
        // The view model fetches the detail by this id; nothing is opened directly from here.
        recordDetailViewModel.loadInteractionDetail(item.startTime)
    }

    override fun resetList() {
        // Both indicators are stopped because this one callback ends either a refresh or a
        // load-more.
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    /**
     * The refresh listener passes true for a refresh and false for the next page.
     */
    override fun setRefreshing(flag: Boolean) {
        // The flag goes through unchanged together with the record id, so true reloads from the
        // first page and false appends the next page.
        recordDetailViewModel.loadInteractions(flag, recordId)
    }
}
