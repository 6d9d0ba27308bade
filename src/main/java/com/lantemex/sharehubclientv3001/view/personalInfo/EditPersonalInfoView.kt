package com.lantemex.sharehubclientv3001.view.personalInfo

/**
 * What EditPersonalInfoViewModel asks of the edit screen once the field is saved.
 */
interface EditPersonalInfoView {
    /**
     * Called only after saving; the screen then closes with RESULT_OK.
     */
    fun close()
}
