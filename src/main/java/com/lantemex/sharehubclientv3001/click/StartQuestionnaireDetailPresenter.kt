package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.InteractionView
import com.lantemex.sharehubclientv3001.view.interaction.StartQuestionnaireDetailActivity

/**
 * Every handler casts view.context, so it only works inside StartQuestionnaireDetailActivity.
 */
class StartQuestionnaireDetailPresenter : ShareActionHandler {

	/**
	 * The activity is told to start before the bound state flips, so the by-option flag changes only
	 * if that call returns without throwing.
	 */
	fun startQuestionnaire(view: View, startQuestionnaireDetailActivityDB: InteractionView) {
		(view.context as StartQuestionnaireDetailActivity).startQuestionnaire()
		startQuestionnaireDetailActivityDB.showByOption = true
	}

	/**
	 * Mirrors startQuestionnaire: stop the activity first, then clear the by-option flag.
	 */
	fun stopQuestionnaire(view: View, startQuestionnaireDetailActivityDB: InteractionView) {
		(view.context as StartQuestionnaireDetailActivity).stopQuestionnaire()
		startQuestionnaireDetailActivityDB.showByOption = false
	}

	fun showResults(view: View) {
		(view.context as StartQuestionnaireDetailActivity).showResults()
	}

	override fun refresh(view: View) {
		(view.context as StartQuestionnaireDetailActivity).refreshData()
	}

	fun openQuestionnaire(view: View) {
		(view.context as StartQuestionnaireDetailActivity).openQuestionnaire()
	}

	fun openAnswers(view: View) {
		(view.context as StartQuestionnaireDetailActivity).openAnswers()
	}

	/**
	 * Intentionally empty here, as this screen has no screenshot action.
	 */
	override fun screenShoot(view: View) {
	}
}
