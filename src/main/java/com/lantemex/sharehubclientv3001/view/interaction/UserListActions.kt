package com.lantemex.sharehubclientv3001.view.interaction

/**
 * Show and cancel a management popup, and request more users or a reload.
 */
interface UserListActions {
    fun showManageDialog()
    fun cancel()
    fun loadMoreUsers()
    fun reloadUsers()
}
