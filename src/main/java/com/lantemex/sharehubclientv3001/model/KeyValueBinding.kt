/*
 * Observable title and key pair with a mutable value whose changes are not notified.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class KeyValueBinding(
    val title: String,
    val key: String) : BaseObservable() {

    var value: String = ""
}
