/*
 * Open, empty base type that TitleItem, UserItem and EmptyItem extend.
 */
package com.lantemex.sharehubclientv3001.model

open class BaseItem
