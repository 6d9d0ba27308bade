/*
 * Dialog button listener that calls onConfirmed on the PersonalInfoActivity hosting the view it
 * was built with, whichever button was pressed.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.DialogInterface
import android.view.View
import com.lantemex.sharehubclientv3001.view.personalInfo.PersonalInfoActivity

internal class ConfirmClickListener(private val view: View) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (view.context as PersonalInfoActivity).onConfirmed()
    }
}
