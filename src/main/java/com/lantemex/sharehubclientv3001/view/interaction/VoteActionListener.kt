/*
 * Callbacks for a vote being started, stopped, or reset.
 */
package com.lantemex.sharehubclientv3001.view.interaction

interface VoteActionListener {
    fun onVoteStarted()

    fun onVoteStopped()

    fun onVoteReset()
}
