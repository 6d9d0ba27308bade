package com.lantemex.sharehubclientv3001.view.interaction

/**
 * Loads an interaction by id, plus submit, reset, refresh and hide-loading, on top of
 * ProgressCallback.
 */
interface InteractionPresenter : ProgressCallback {
    fun loadInteraction(interactionId: Long)
    fun submit()
    fun reset()
    fun hideLoading()
    fun refresh()
}
