/*
 * MemberFragment implements these and passes itself to InviteBinding, MemberHandler and the
 * view-model factory.
 */
package com.lantemex.sharehubclientv3001.view.classMeetingDetail

interface MemberFragmentView {
    fun resetListView()

    fun finishHostActivity()
    fun stopRefreshing()
    fun loadMembersByRole(isRefresh: Boolean)
    fun loadInitialMembers()
    fun openMainActivity()
    fun openAddMembers()
    fun start()
}
