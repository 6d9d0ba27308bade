/*
 * Contract of three no-argument callbacks that an implementing view must provide.
 */
package com.lantemex.sharehubclientv3001.view.meeting

interface VerifyUserView {
    fun dismiss()
    fun markPending()
    fun refresh()
}
