/*
 * Callbacks that mark when a load starts and whether it returned data.
 */
package com.lantemex.sharehubclientv3001.view.devices

interface LoadingListener {
    fun onLoadStart()
    fun onLoadFinish(hasData: Boolean)
}
