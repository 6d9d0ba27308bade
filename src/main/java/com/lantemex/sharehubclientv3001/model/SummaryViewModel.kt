/*
 * Immutable summary card data. The person count is kept as a string.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class SummaryViewModel(
        val name: String,
        val teacherName: String,
        val personCount: String,
        val isFavorite: Boolean
) : BaseObservable() {
}
