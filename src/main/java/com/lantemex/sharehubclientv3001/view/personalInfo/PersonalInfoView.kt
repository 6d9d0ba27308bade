package com.lantemex.sharehubclientv3001.view.personalInfo

/**
 * What PersonalInfoViewModel asks of the personal info screen.
 */
interface PersonalInfoView {
    /**
     * Closes the upload dialog. Nothing happens if no upload was started.
     */
    fun dismissLoading()
}
