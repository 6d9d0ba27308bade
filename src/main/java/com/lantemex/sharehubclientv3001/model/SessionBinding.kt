/*
 * Observable session record in which duration is the only mutable field, and its changes are not
 * notified.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class SessionBinding(
    val type: Int = 0,
    duration: Long = 0L,
    val isActive: Boolean = false
) : BaseObservable() {

    var duration: Long = duration
}
