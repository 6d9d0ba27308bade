package com.lantemex.sharehubclientv3001.view.meeting

interface VerifyUserView {
    fun onConfirm()
    fun onCancel()
    fun onDone()
}
