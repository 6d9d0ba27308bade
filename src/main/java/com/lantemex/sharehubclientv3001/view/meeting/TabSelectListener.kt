/*
 * Callback reporting a selected tab position; ManageFragment implements it to switch its visible
 * child pane.
 */
package com.lantemex.sharehubclientv3001.view.meeting

interface TabSelectListener {
    fun onTabSelected(position: Int)
}
