/*
 * An empty observable base class that FileItem2 and UserListItem extend.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

open class SelectableItem : BaseObservable() {

}
