package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

/**
 * State of a search bar: whether its icon shows.
 */
class SearchViewModel(val iconVisible: Boolean = true) : BaseObservable()
