/*
 * Receives a selected tab's position; DataFragment maps 0, 1 and 2 to its three libraries.
 */
package com.lantemex.sharehubclientv3001.view.data

interface TabSelectionListener {
    fun onTabSelected(position:Int)
}
