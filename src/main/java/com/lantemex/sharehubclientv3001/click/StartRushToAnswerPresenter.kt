/*
 * Forwards rush-to-answer clicks to the view given at construction and keeps a 1-to-9 counter held
 * as text in the bound model; the ShareActionHandler overrides map refresh to reset and
 * screenShoot to hideLoading.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.InteractionDatabase
import com.lantemex.sharehubclientv3001.view.interaction.InteractionPresenter as StartRushToAnswerView

class StartRushToAnswerPresenter(
	startRushToAnswerView: StartRushToAnswerView
) : ShareActionHandler {
	private val startRushToAnswerView: StartRushToAnswerView

	init {
		this.startRushToAnswerView = startRushToAnswerView
	}

	override fun refresh(view: View) {
		startRushToAnswerView.reset()
	}

	override fun screenShoot(view: View) {
		startRushToAnswerView.hideLoading()
	}

	fun decreaseRushCount(view: View, rushToAnswerActivityDB: InteractionDatabase) {
		// Same bounds as a plain counter: "2" decreases to "1", while "1" on decrease and "9" on
		// increase stay put.
		if (rushToAnswerActivityDB.count.toInt() > 1) {
			rushToAnswerActivityDB.count = (rushToAnswerActivityDB.count.toInt() - 1).toString()
		}
	}

	fun increaseRushCount(view: View, rushToAnswerActivityDB: InteractionDatabase) {
		if (rushToAnswerActivityDB.count.toInt() < 9) {
			rushToAnswerActivityDB.count = (rushToAnswerActivityDB.count.toInt() + 1).toString()
		}
	}

	fun startRushToAnswer(view: View) {
		startRushToAnswerView.refresh()
	}

	fun stopRushToAnswer(view: View) {
		startRushToAnswerView.submit()
	}
}
