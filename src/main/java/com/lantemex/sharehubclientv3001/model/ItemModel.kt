package com.lantemex.sharehubclientv3001.model

import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.R

/**
 * One entry of the folder path shown on the move screen: the root library first, then each folder
 * opened below it.
 */
class ItemModel(
    val id: Long,
    val name: String,
    val isRoot: Boolean
) : BaseObservable() {

    // The root entry has its own background so the path reads from the library onwards
    @get:Bindable
    val backgroundRes: Int = if (isRoot) R.drawable.bg_folder_path_root else R.drawable.bg_folder_path_item

    /**
     * WRAP_CONTENT lets each path entry size to its name. The value is fixed and never notifies.
     */
    @get:Bindable
    val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
