/*
 * Lets other code ask a screen to fetch its screenshots without knowing the fragment type.
 */
package com.lantemex.sharehubclientv3001.view.meeting

interface BigScreenShootView {
    fun loadScreenShoots()
}
