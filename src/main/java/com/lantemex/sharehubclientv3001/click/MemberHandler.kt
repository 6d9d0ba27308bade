/*
 * Handles member-screen clicks using an InviteBinding. The QR handler wraps the binding's invite
 * code in an InviteCode, serializes it with DeviceInfo2, and opens GenerateQrCodeActivity with
 * that text. The member handler chooses a MemberFragmentView action from the binding's flags.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View
import com.lantemex.sharehubclientv3001.data.scan.InviteCode
import com.lantemex.sharehubclientv3001.model.InviteBinding
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MemberFragmentView
import com.lantemex.sharehubclientv3001.view.qrcode.GenerateQrCodeActivity

/**
 * 成员点击事件
 *
 */
class MemberHandler(private val memberView: MemberFragmentView) {

    /**
     * 生成二维码
     *
     * @param view 视图
     */
    fun generateQrCode(view: View, memberFragmentDB: InviteBinding) {
        val intent = Intent(view.context, GenerateQrCodeActivity::class.java)
        intent.putExtra(
            "qrCodeContent",
            DeviceInfo2.getInstance().toJson(InviteCode(memberFragmentDB.inviteCode))
        )
        view.context.startActivity(intent)
    }

    /**
     * Does nothing when isManageable is true; otherwise isPinned picks loadInitialMembers (true)
     * or start (false).
     */
    fun handleMemberClick(view: View, memberFragmentDB: InviteBinding) {
        if (!memberFragmentDB.isManageable) {
            if (memberFragmentDB.isPinned) {
                memberView.loadInitialMembers()
            } else {
                memberView.start()
            }
        }
    }
}
