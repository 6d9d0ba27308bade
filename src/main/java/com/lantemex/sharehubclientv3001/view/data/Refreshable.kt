/*
 * A single-method contract for anything that reloads its content on request.
 */
package com.lantemex.sharehubclientv3001.view.data

interface Refreshable {

    fun refresh()
}
