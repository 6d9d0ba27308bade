/*
 * Abstract binding base holding an ImageView and a RecyclerView plus two variables, an AppDatabase
 * image model and a BigScreenClickHandler presenter. Setters are left to subclasses, and the
 * getters only read the protected fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.AppDatabase;
import com.lantemex.sharehubclientv3001.click.BigScreenClickHandler;

public abstract class ImageListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    protected AppDatabase mImageModel;
    /**
     * Holds the presenter even though the field is named mViewModel, because getPresenter reads
     * this field. A subclass's setPresenter has to write here for the getter to see the value.
     */
    protected BigScreenClickHandler mViewModel;

    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageView,
                               RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(@Nullable BigScreenClickHandler Presenter);

    public BigScreenClickHandler getPresenter() {
        return mViewModel;
    }

    public abstract void setImageModel(@Nullable AppDatabase ImageModel);

    public AppDatabase getImageModel() {
        return mImageModel;
    }

}
