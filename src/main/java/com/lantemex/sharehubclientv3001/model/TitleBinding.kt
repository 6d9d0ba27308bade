/*
 * Observable holding only an immutable title, so it never notifies observers.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class TitleBinding(
    val title: String
) : BaseObservable()
