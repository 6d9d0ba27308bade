/*
 * A user row with fixed avatar, name, last-seen value and an online flag that defaults to false.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class UserItem2(val userAvatar: String, val userName: String, val lastSeen: Long, val online: Boolean = false) : BaseObservable() {

}
