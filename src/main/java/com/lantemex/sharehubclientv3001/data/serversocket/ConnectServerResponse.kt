/*
 * Server response with no payload, carrying only ServerResponse's msg, code and action.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

import com.lantemex.sharehubclientv3001.common.Event

class ConnectServerResponse(
    msg: String,
    code: Int,
    action: String
) : ServerResponse(msg, code, action), Event
