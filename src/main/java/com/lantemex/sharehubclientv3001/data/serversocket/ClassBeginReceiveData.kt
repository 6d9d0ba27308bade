/*
 * Server response adding a ClassBeginData payload; base fields are passed by name.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

class ClassBeginReceiveData(
    action: String,
    val data: ClassBeginData,
    extra: Long,
    msg: String,
    code: Int
) : ServerResponse(action = action, msg = msg, code = code)
