package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

/**
 * One user on the board, as listed in the control screen's user popup: the device type picks the
 * icon (imageUrl, e.g. "android"), tinted with the user's colour (placeholder), and label is the
 * user's name.
 */
class ImagePairViewModel(
    val userId: String,
    val placeholder: Int,
    val imageUrl: String,
    val label: String
) : BaseObservable()
