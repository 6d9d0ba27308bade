package com.lantemex.sharehubclientv3001.view.interaction

import com.lantemex.sharehubclientv3001.data.http.InteractionDetail

/**
 * Takes a close request and detail changes with the same parameters as
 * InteractionActions.onDetail, including the nullable detail.
 */
interface InteractionDetailCallback {
    fun onClose()
    fun onDetailChanged(type: String, itemIndex: Int, content: String, interactionDetail: InteractionDetail?)
}
