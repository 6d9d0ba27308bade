/*
 * A single hook for being told that loaded records have changed.
 */
package com.lantemex.sharehubclientv3001.view.record

interface RecordLoadCallback {
    fun onRecordsChanged()
}
