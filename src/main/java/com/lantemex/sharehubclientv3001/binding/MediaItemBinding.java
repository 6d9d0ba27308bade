/*
 * Abstract data-binding base for a row bound to a FolderItem. It passes the root and the
 * observable-field count to ViewDataBinding and keeps the title TextView.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.FolderItem;

public abstract class MediaItemBinding extends ViewDataBinding {

	@NonNull
	public final TextView titleText;

	protected FolderItem viewModel;

	protected MediaItemBinding(
			Object bindingComponent,
			View root,
			int localFieldCount,
			ImageView iconImage,
			TextView titleText
	) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
	}

	/**
	 * Nothing in this class assigns viewModel, so getViewModel returns only what an implementation
	 * of this setter stores there.
	 */
	public abstract void setViewModel(@Nullable FolderItem viewModel);

    public FolderItem getViewModel() {
        return viewModel;
    }

}
