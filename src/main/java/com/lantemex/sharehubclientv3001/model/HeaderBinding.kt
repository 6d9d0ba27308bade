/*
 * Observable holding only an immutable title, so it never fires change notifications.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class HeaderBinding(
    val title: String
) : BaseObservable()
