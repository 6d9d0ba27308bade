/*
 * Immutable value pairing a name, an integer parent id and a serial number, compared by field
 * values.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartSelectPersonInfo (
    val name: String,
    val parentId: Int,
    val serialNumber: String
)
