/*
 * Callbacks for an interaction loading, a user joining, an error, and a refresh.
 */
package com.lantemex.sharehubclientv3001.view.interaction

interface InteractionStateListener {
    fun onLoaded()

    fun onJoined(userId: Long)

    fun onError()

    fun onRefresh()
}
