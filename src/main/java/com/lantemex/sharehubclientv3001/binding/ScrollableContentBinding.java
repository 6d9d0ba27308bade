/*
 * Base binding for a scrolling detail screen with a ConstraintLayout root, three icons, two
 * RecyclerViews, several text views and separator views, driven by a ViewState and a
 * VoteJoinDetailHandler. The constructor receives more views than it keeps: the barrier, scroll
 * view, toolbar and several plain views are accepted but not stored, so callers can reach only the
 * public fields. Both setters are abstract, and each getter returns the protected field that a
 * subclass assigns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.ViewState;
import com.lantemex.sharehubclientv3001.click.VoteJoinDetailHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

@SuppressWarnings("unchecked")
public abstract class ScrollableContentBinding extends ViewDataBinding   {
    /**
     * Returned by getItemModel; it stays null until a subclass setter stores a value.
     */
    protected ViewState itemModel;
    /**
     * Holds the VoteJoinDetailHandler that a subclass stores in setHeaderModel; getHeaderModel
     * returns it unchanged.
     */
    protected VoteJoinDetailHandler headerModel;
    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView secondIconView;
    public final ImageView thirdIconView;
    public final RecyclerView listView;
    public final RecyclerView detailListView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView hintView;
    public final TextView footerView;
    public final View dividerView;
    public final View spacerView;
    public final View separatorView;
    public final View bottomView;
    public final View overlayView;

    /**
     * Views are matched by parameter position, not by name, so a subclass must pass its looked-up
     * views in exactly this order; rootLayout becomes the public root field.
     */
    protected ScrollableContentBinding(Object bindingComponent, View root, int localFieldCount
        , Barrier footerBarrier
        , ConstraintLayout rootLayout
        , TextView titleView
        , ImageView iconView
        , ImageView secondIconView
        , ImageView thirdIconView
        , RecyclerView listView
        , RecyclerView detailListView
        , ScrollView scrollView2
        , ReturnToolbar toolbar
        , TextView subtitleView
        , TextView valueView
        , TextView labelView
        , TextView hintView
        , TextView footerView
        , View dividerView
        , View listGuide
        , View view8
        , View spacerView
        , View view9
        , View separatorView
        , View bottomView
        , View view12
        , View overlayView) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.listView = listView;
        this.detailListView = detailListView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.footerView = footerView;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.separatorView = separatorView;
        this.bottomView = bottomView;
        this.overlayView = overlayView;
    }
    public abstract void setItemModel(ViewState itemModel);

    public ViewState getItemModel() {
        return itemModel;
    }

    public abstract void setHeaderModel(VoteJoinDetailHandler headerModel);

    public VoteJoinDetailHandler getHeaderModel() {
        return headerModel;
    }

}
