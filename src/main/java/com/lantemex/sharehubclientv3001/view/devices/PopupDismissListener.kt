/*
 * A single callback for reacting when a popup is dismissed.
 */
package com.lantemex.sharehubclientv3001.view.devices

interface PopupDismissListener{
    fun onDismiss()
}
