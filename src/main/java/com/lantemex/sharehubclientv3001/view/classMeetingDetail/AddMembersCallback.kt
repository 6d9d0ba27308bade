/*
 * Lets AddMembersActivity's view model close the screen with a result.
 */
package com.lantemex.sharehubclientv3001.view.classMeetingDetail

interface AddMembersCallback {
    fun finishWithResult()
}
