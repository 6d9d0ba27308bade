/*
 * Base for this package's server replies: message text, numeric code and action name, usable as an
 * Event.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

import com.lantemex.sharehubclientv3001.common.Event

open class ServerResponse(
    val msg: String,
    val code: Int,
    val action: String,
):Event
