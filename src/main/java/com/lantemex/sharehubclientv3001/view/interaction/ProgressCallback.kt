/*
 * Reports changes to the loading state and a finish signal.
 */
package com.lantemex.sharehubclientv3001.view.interaction

interface ProgressCallback {
    fun onLoadingChanged(loading: Boolean)

    fun onFinish()
}
