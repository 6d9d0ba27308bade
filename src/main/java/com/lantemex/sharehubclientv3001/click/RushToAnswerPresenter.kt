/*
 * Steps a bound text counter within 1 to 9, and routes a toggle click to stop or reset on the
 * listener by the bound enabled flag.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.Option
import com.lantemex.sharehubclientv3001.view.interaction.VoteActionListener

class RushToAnswerPresenter(
	private val rushToAnswerView: VoteActionListener
) {
	fun decreaseCount(view: View, rushToAnswerActivityDB: Option) {
		// The value is text parsed on each click: "5" becomes "4", "1" stays "1" on decrease, and
		// non-numeric text makes toInt throw.
		if (rushToAnswerActivityDB.value.toInt() > 1) {
			rushToAnswerActivityDB.value = (rushToAnswerActivityDB.value.toInt() - 1).toString()
		}
	}

	fun increaseCount(view: View, rushToAnswerActivityDB: Option) {
		if (rushToAnswerActivityDB.value.toInt() < 9) {
			rushToAnswerActivityDB.value = (rushToAnswerActivityDB.value.toInt() + 1).toString()
		}
	}

	fun toggleRushToAnswer(view: View, createRushToAnswerActivityDB: Option) {
		if (createRushToAnswerActivityDB.enabled) {
			rushToAnswerView.onVoteStopped()
		} else {
			rushToAnswerView.onVoteReset()
		}
	}
}
