/*
 * Single-method contract for anything that can be asked to refresh its content.
 */
package com.lantemex.sharehubclientv3001.view.data

interface Refreshable2 {
    fun refresh()
}
