/*
 * Callbacks for selecting an option, confirming, or cancelling.
 */
package com.lantemex.sharehubclientv3001.view.interaction

interface VoteOptionListener {
    fun onOptionSelected()

    fun onConfirm()

    fun onCancel()
}
