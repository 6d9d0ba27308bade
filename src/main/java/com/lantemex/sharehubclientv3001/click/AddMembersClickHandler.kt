/*
 * Sends a done tap to the hosting AddMembersActivity's loadMembers; the view's context must be
 * that activity or the cast fails.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.AddMembersActivity

class AddMembersClickHandler {
    fun onAddMembersDoneClick(view: View) {
        (view.context as AddMembersActivity).loadMembers()
    }
}
