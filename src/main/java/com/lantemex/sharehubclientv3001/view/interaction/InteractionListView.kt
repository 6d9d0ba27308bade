package com.lantemex.sharehubclientv3001.view.interaction

/**
 * Inherits ProgressCallback only and adds no members of its own.
 */
interface InteractionListView : ProgressCallback {

}
