/*
 * Shared dialog button listener whose onClick does nothing; it holds no state, so the one
 * companion instance can serve every dialog.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.DialogInterface

internal class DismissClickListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}

    companion object {
        val instance = DismissClickListener()
    }
}
