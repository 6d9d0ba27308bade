/*
 * Forwards start-screen clicks to the StartView given at construction: disconnecting, hiding the
 * link dialog, restarting the scan, or calling setVolume with a fixed number. Two of the handlers
 * pick that number from the binding's hasError flag.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.model.StartViewBinding
import com.lantemex.sharehubclientv3001.view.main.start.StartView

class StartClickHandler(private val startView: StartView) {

    fun openPanelThird(view: View) {
        startView.disconnect()
    }

    fun hideStartPanel(view: View) {
        startView.showLinkDialog(false)
    }

    fun openPanelFirst(view: View) {
        startView.setVolume(1)
    }

    fun openPanelFifth(view: View) {
        startView.setVolume(5)
    }

    fun openPanelSecond(view: View) {
        startView.setVolume(2)
    }

    fun resetStartView(view: View) {
        startView.startScan()
    }

    /**
     * hasError picks 3, otherwise 4; openAlternatePanel shifts the same choice to 4 or 5.
     */
    fun openPanelFromFragment(view: View, startFragmentDB: StartViewBinding) {
        if (startFragmentDB.hasError) {
            startView.setVolume(3)
        } else {
            startView.setVolume(4)
        }
    }

    fun openAlternatePanel(view: View, startFragmentDB: StartViewBinding) {
        if (startFragmentDB.hasError) {
            startView.setVolume(4)
        } else {
            startView.setVolume(5)
        }
    }

}
