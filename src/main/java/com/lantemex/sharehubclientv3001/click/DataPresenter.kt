/*
 * Three tab clicks each write their tab index to the bound offset and then tell the listener, so
 * the binding and the listener get the same index, 0 through 2.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.SpacingBinding
import com.lantemex.sharehubclientv3001.view.data.TabSelectionListener

class DataPresenter(
	private val dataView: TabSelectionListener
) {
	fun showDataTabZero(view: View, dataFragmentDB: SpacingBinding) {
		dataFragmentDB.offset = 0
		dataView.onTabSelected(0)
	}

	fun showDataTabOne(view: View, dataFragmentDB: SpacingBinding) {
		dataFragmentDB.offset = 1
		dataView.onTabSelected(1)
	}

	fun showDataTabTwo(view: View, dataFragmentDB: SpacingBinding) {
		dataFragmentDB.offset = 2
		dataView.onTabSelected(2)
	}
}
