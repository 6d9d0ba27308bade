/*
 * Callback pair for a verification outcome, delivered as a string, or for its cancellation.
 */
package com.lantemex.sharehubclientv3001.view.meeting

interface VerifyCallback {
    fun onVerifyResult(result:String)
    fun onVerifyCancel()
}
