/*
 * On click, reloads the screenshots of the BigScreenShootView given at construction; the clicked
 * view is ignored.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.view.meeting.BigScreenShootView

class BigScreenClickHandler(private val bigScreenView: BigScreenShootView) {

    fun refreshBigScreen(view: View) {
        bigScreenView.loadScreenShoots()
    }
}
