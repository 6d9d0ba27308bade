/*
 * One-method contract for a screen that swaps its own content for a record container.
 */
package com.lantemex.sharehubclientv3001.view.main.classroom

interface ClassroomContainerView {

    fun showRecordContainer()
}
