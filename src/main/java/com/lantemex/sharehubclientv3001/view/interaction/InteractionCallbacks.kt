/*
 * Declares no members of its own and only inherits JoinListCallback under this name.
 */
package com.lantemex.sharehubclientv3001.view.interaction

interface InteractionCallbacks : JoinListCallback {
}
