/*
 * Routes a select-person click to the listener: the bound editable flag decides between
 * onOptionSelected and onCancel, and the clicked view itself is not read.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.EditableText
import com.lantemex.sharehubclientv3001.view.interaction.VoteOptionListener

class CreateSelectPersonPresenter(
	private val createSelectPersonView: VoteOptionListener
) {
	fun chooseSelectPerson(view: View, createSelectPersonActivityDB: EditableText) {
		if (createSelectPersonActivityDB.editable) {
			createSelectPersonView.onOptionSelected()
		} else {
			createSelectPersonView.onCancel()
		}
	}
}
