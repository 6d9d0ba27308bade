package com.lantemex.sharehubclientv3001.view.personalInfo

/**
 * What BindPhoneViewModel asks of the bind-phone screen once the new number is accepted.
 */
interface BindPhoneView {
    /**
     * The activity only finishes; its caller gets no result code.
     */
    fun close()
}
