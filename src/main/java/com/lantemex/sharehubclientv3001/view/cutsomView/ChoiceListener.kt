/*
 * Declares how a choice is reported: submitted with a value and label, or dismissed.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

interface ChoiceListener {
    fun onSubmit(value: String, label: String)

    fun onDismiss()
}
