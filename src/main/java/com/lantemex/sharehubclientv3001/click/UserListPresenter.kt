/*
 * Clear and confirm first call loadMoreUsers or reloadUsers respectively and then cancel; the
 * cancel click only cancels, so every path ends in cancel.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.interaction.UserListActions

class UserListPresenter(
	private val userListView: UserListActions
) {
	fun clearUserList(view: View) {
		userListView.loadMoreUsers()
		userListView.cancel()
	}

	fun confirmUserList(view: View) {
		userListView.reloadUsers()
		userListView.cancel()
	}

	fun cancelUserList(view: View) {
		userListView.cancel()
	}
}
