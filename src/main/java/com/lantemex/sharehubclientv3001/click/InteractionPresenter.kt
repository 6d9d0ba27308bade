/*
 * Three clicks set the bound count to a fixed -1, 0 or 1 and pass the same value to
 * reloadInteraction; the count is assigned, not incremented, so repeated clicks leave it
 * unchanged.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.AppDatabase3
import com.lantemex.sharehubclientv3001.view.meeting.InteractionView

class InteractionPresenter(
	private val interactionView: InteractionView
) {
	fun decreaseInteraction(view: View, interactionFragmentDB: AppDatabase3) {
		interactionFragmentDB.count = (-1)
		interactionView.reloadInteraction(-1)
	}

	fun resetInteraction(view: View, interactionFragmentDB: AppDatabase3) {
		interactionFragmentDB.count = 0
		interactionView.reloadInteraction(0)
	}

	fun increaseInteraction(view: View, interactionFragmentDB: AppDatabase3) {
		interactionFragmentDB.count = 1
		interactionView.reloadInteraction(1)
	}
}
