package com.lantemex.sharehubclientv3001.view.meeting

interface DisplayVerifyView {
    fun onConfirm()
    fun onCancel()
    fun onTimeout()
}
