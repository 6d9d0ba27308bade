/*
 * Callback for a chosen index position and for a nullable Attach selection.
 */
package com.lantemex.sharehubclientv3001.view.main

import com.lantemex.sharehubclientv3001.data.http.Attach

interface MainCallback {
    fun onIndexSelected(position: Int)
    fun onAttachSelected(attach: Attach?)
}
