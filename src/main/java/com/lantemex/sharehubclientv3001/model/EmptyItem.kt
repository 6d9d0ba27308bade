/*
 * BaseItem subtype with no fields, told apart from other rows only by its type.
 */
package com.lantemex.sharehubclientv3001.model

class EmptyItem : BaseItem()
