/*
 * Observable question row with a name, an icon and an answer that defaults to empty.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class QuestionItem(
    val name: String,
    val icon: String,
    val answer: String = ""
) : BaseObservable() {

    val note: String? = null
}
