/*
 * Share-duration clicks write a day count into the bound model, -1 for forever and 7 or 30
 * otherwise, then go through refreshRecord so the callback fires after the count is set.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.ScheduleViewModel
import com.lantemex.sharehubclientv3001.view.record.RecordLoadCallback

class RecordSharePresenter(
	private val recordShareActivityDB: ScheduleViewModel,
	private val recordShareView: RecordLoadCallback
) {
	fun shareForever(view: View) {
		recordShareActivityDB.count = -1
		refreshRecord(view)
	}

	fun shareSevenDays(view: View) {
		recordShareActivityDB.count = 7
		refreshRecord(view)
	}

	fun shareThirtyDays(view: View) {
		recordShareActivityDB.count = 30
		refreshRecord(view)
	}

	fun refreshRecord(view: View) {
		recordShareView.onRecordsChanged()
	}
}
