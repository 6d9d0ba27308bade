package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

/**
 * One saved screenshot: its file path and file name.
 */
class ImageItemModel(val path: String, val name: String) : BaseObservable()
