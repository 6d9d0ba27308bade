/*
 * Base for a refreshable list screen binding that exposes its views as public final handles. It
 * declares two variables, a StartClickHandler and a StartViewBinding, with abstract setters. The
 * constructor only stores the views passed in. The getters return the protected fields that
 * subclass setters fill, so they are null before any setter runs.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.StartViewBinding;
import com.lantemex.sharehubclientv3001.click.StartClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshLayout;

public abstract class RefreshListBinding3 extends ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final ImageView sixthIcon;
    public final ImageView seventhIcon;
    public final ImageView eighthIcon;
    public final View headerView;
    public final View footerView;
    public final View emptyView;
    public final RefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView badgeText;
    public final TextView hintText;
    public final TextView statusText;
    public final View bottomDivider;

    /**
     * For four views the parameter and field names differ: messageHead is stored as headerView,
     * headPart as footerView, headInnerPart as emptyView and footContent as bottomDivider. Every
     * other parameter goes to the field of the same name.
     */
    protected RefreshListBinding3(Object bindingComponent, View root, int localFieldCount, ImageView firstIcon
            , ImageView secondIcon
            , ImageView thirdIcon
            , ImageView fourthIcon
            , ImageView fifthIcon
            , ImageView sixthIcon
            , ImageView seventhIcon
            , ImageView eighthIcon
            , View messageHead
            , View headPart
            , View headInnerPart
            , RefreshLayout refreshLayout
            , RecyclerView recyclerView
            , TextView titleText
            , TextView subtitleText
            , TextView countText
            , TextView badgeText
            , TextView hintText
            , TextView statusText
            , View footContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.headerView = messageHead;
        this.footerView = headPart;
        this.emptyView = headInnerPart;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.badgeText = badgeText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.bottomDivider = footContent;
    }

    protected StartClickHandler mPresenter;

    public abstract void setPresenter(StartClickHandler Presenter);

    public StartClickHandler getPresenter() {
        return mPresenter;
    }

    protected StartViewBinding mUserModel;

    /**
     * getUserModel and getUser return the same field, so either gives the value stored through
     * setUser.
     */
    public StartViewBinding getUserModel() {
        return mUserModel;
    }

    public abstract void setUser(StartViewBinding userModel);

    public StartViewBinding getUser() {
        return mUserModel;
    }

}
