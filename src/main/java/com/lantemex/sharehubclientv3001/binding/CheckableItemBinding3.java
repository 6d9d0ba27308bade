/*
 * Abstract data-binding base for a checkable row. It passes the root and the observable-field
 * count to ViewDataBinding and keeps the CheckBox and the ConstraintLayout that a concrete binding
 * hands in.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.UserListItem;

public abstract class CheckableItemBinding3 extends ViewDataBinding {

	@NonNull
	public final CheckBox checkBox;

	protected UserListItem item;

	@NonNull
	public final ConstraintLayout rootLayout;

	protected CheckableItemBinding3(
			Object bindingComponent,
			View root,
			int localFieldCount,
			CheckBox checkBox,
			ConstraintLayout rootLayout
	) {
		super(bindingComponent, root, localFieldCount);
		this.checkBox = checkBox;
		this.rootLayout = rootLayout;
	}

	/**
	 * Nothing in this class assigns item, so getItem returns only what an implementation of this
	 * setter stores there, and null before that.
	 */
	public abstract void setItem(@Nullable UserListItem item);

    public UserListItem getItem() {
        return item;
    }

}
