/*
 * Immutable row carrying a title and a selection flag, typed as ListItemDB.
 */
package com.lantemex.sharehubclientv3001.model

class FlagItem(
    val title: String,
    val isSelected: Boolean
) : ListItemDB()
