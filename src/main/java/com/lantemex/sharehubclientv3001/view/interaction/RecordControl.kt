package com.lantemex.sharehubclientv3001.view.interaction

/**
 * Start and stop control, plus a configure step that takes two boolean flags.
 */
interface RecordControl {
    fun start()
    fun stop()
    fun configure(hasSubmit: Boolean, signUpCallback: Boolean)
}
