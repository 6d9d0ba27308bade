/*
 * Each click handler, the ShareActionHandler overrides included, casts the clicked view's context
 * to StartSelectPersonActivity and calls one activity method, so these handlers require views
 * hosted in that activity.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.interaction.StartSelectPersonActivity

class StartSelectPersonPresenter : ShareActionHandler {
	/**
	 * refresh maps to fetchPersons here, and screenShoot maps to stopExtract.
	 */
	override fun refresh(view: View) {
		(view.context as StartSelectPersonActivity).fetchPersons()
	}

	override fun screenShoot(view: View) {
		(view.context as StartSelectPersonActivity).stopExtract()
	}

	fun openSelectPerson(view: View) {
		(view.context as StartSelectPersonActivity).loadPersons()
	}

	fun closeSelectPerson(view: View) {
		(view.context as StartSelectPersonActivity).openManualSelect()
	}

	fun confirmSelectPerson(view: View) {
		(view.context as StartSelectPersonActivity).startManualExtract()
	}

	fun cancelSelectPerson(view: View) {
		(view.context as StartSelectPersonActivity).startExtract()
	}
}
