/*
 * Immutable member row data for binding: role, invite code, join time and online state.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class MemberViewModel(
        val isAdmin: Boolean,
        val name: String,
        val roleCode: Byte,
        val inviteCode: String,
        val role: String,
        val joinTime: Long,
        val isOnline: Boolean
) : BaseObservable() {
}
