/*
 * Delivers one page of join responses, with flags for refresh, more pages, and emptiness; joins
 * may be null.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse

interface JoinListCallback {
    fun onJoinListLoaded(isRefresh: Boolean, hasNext: Boolean, empty: Boolean, joins: List<JoinInteractionResponse>?)
}
