/*
 * Reacts to interaction events for the logged-in user and builds on InteractionViewModel. A join
 * result sets the result icon in the shared ResourceBinding. A timeout reloads the interaction.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.model.ResourceBinding
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.interaction.JoinListCallback

class JoinInteractionViewModel2 constructor(
    private val selectPersonDb: ResourceBinding,
    application: Application,
    interactionView: JoinListCallback
) : InteractionViewModel(selectPersonDb, application, interactionView) {

    fun onJoinInteraction(joinInteractionReceiveData: JoinInteractionReceiveData) {
        // Only the event whose user id equals the stored "userID" from the login preferences
        // changes the icon; events for other users are ignored.
        if (joinInteractionReceiveData.data.userData.id == SharedPreferencesUtils.getLoginInstance(applicationInstance)
                .getLong("userID")
        ) {
            // hit chooses between the "yes" and "no" result drawables.
            if (joinInteractionReceiveData.data.hit) {
                selectPersonDb.iconRes=R.drawable.ic_interaction_result_yes
            } else {
                selectPersonDb.iconRes=R.drawable.ic_interaction_result_no
            }
        }
    }

    fun onInteractionTimeout(nowDateTime: Long) {
        // Reloads the interaction through the inherited loadInteraction, using the time supplied
        // by the caller.
        loadInteraction(nowDateTime)
    }

}
