/*
 * View contract for a device list screen: list refresh; removing, updating, editing and showing
 * the detail of a MeetingInfo; an empty state; and audio and video switch states.
 */
package com.lantemex.sharehubclientv3001.view.devices

import com.lantemex.sharehubclientv3001.model.MeetingInfo

interface DeviceView {
    fun refreshList()
    fun removeDevice(device: MeetingInfo)
    fun updateDevice(device: MeetingInfo)
    fun editDevice(device: MeetingInfo)

    fun showEmptyView()
    fun showDeviceDetail(item: MeetingInfo)

    fun setSwitchState(
        audioSwitchState: Boolean,
        videoSwitchState: Boolean,
    )
}
