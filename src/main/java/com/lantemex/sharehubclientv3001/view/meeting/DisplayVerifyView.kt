/*
 * Contract of three no-argument callbacks that an implementing view supplies for pending-list and
 * selection updates.
 */
package com.lantemex.sharehubclientv3001.view.meeting

interface DisplayVerifyView {
    fun showNoPending()
    fun notifySelectionChanged()
    fun refreshPendingView()
}
