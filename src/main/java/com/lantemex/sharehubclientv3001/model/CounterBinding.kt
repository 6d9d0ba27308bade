/*
 * Observable pairing an editable input string with a label taken from the count.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class CounterBinding(
    count: Int) : BaseObservable() {

    /**
     * Computed once at construction, so a count of 3 always gives the label "3".
     */
    val label: String = count.toString()

    private var input_: String = ""

    var input: String
        get() = this.input_
        set(value) {
            this.input_ = value
        }
}
