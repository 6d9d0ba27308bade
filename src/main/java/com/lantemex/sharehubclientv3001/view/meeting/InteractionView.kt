/*
 * Callbacks the interaction list fragment hands to its click presenter and view-model factory:
 * loading and reloading pages, opening an item, web page or attachment, and ending refresh or
 * progress indicators.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.RecordItemViewModel

interface InteractionView {
    fun loadInteractions(refresh: Boolean, position: Int)
    fun openInteraction(interactionItemDB: RecordItemViewModel)
    fun openWebPage(id: Long, isFinished: Boolean, isJoined: Boolean, name: String)
    fun openAttachment(attach: Attach)
    fun finishLoading()
    fun reloadInteraction(position: Int)
    fun dismissProgressDialog()
}
