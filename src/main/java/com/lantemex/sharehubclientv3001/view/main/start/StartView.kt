/*
 * Callbacks through which StartClickHandler and the view model factory drive the start screen's
 * dialogs, connection state, scanning and meeting-room navigation.
 */
package com.lantemex.sharehubclientv3001.view.main.start

interface StartView {
    fun joinServer(serverName: String, intentFrom:Int)
    fun openMeetingRoom(serverName: String, intentFrom: Int)
    fun showLinkDialog(link: Boolean)
    fun setVolume(volume: Int)
    fun disconnect()
    fun connect()
    fun hideConnecting()
    fun showConnecting()
    fun startScan()
    fun stopSharing()
    fun resetView()
}
