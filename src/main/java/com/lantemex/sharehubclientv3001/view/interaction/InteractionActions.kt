/*
 * Callbacks for cancelling, switching a checked state, and reporting a detail entry by type, index
 * and content.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import com.lantemex.sharehubclientv3001.data.http.InteractionDetail

interface InteractionActions {
    fun onCancel()
    fun onToggle(checked: Boolean)
    fun onDetail(type: String, itemIndex: Int, content: String, interactionDetail: InteractionDetail?)
}
