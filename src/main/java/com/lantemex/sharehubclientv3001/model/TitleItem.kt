/*
 * Immutable BaseItem row with a title, a count and a checked flag.
 */
package com.lantemex.sharehubclientv3001.model

class TitleItem(
    val title: String,
    val count: Int,
    val checked: Boolean
) : BaseItem()
