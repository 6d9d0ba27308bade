/*
 * Keeps the vote detail screen in step with a ViewState and a VoteJoinDetailHandler. Setting
 * either one, or any property change of the observed state, sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, reads every state value
 * in one pass, and updates texts, images, adapters, visibility and selection. Six small listener
 * objects, each made once and retargeted on later rebinds, turn clicks into handler calls; three
 * of them also carry the state that was current when they were bound.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.click.VoteJoinDetailHandler;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.model.ViewState;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.interaction.BarChartAdapter;
import com.lantemex.sharehubclientv3001.view.interaction.SelectableItemAdapter;

/**
 * Binds the vote detail screen to its ViewState and handler. The title is the vote text, the icon
 * its attached picture (hidden without one), the option list and the submit text show while the
 * user can still answer (not answered, vote not over), the subtitle shows the user's answer once
 * given, and the value text shows attendance as "attended/total" and opens the join list. The
 * label and hint texts switch the statistics between options and results; the second and third
 * icons open the options and send a screenshot, which is not offered when opened from a task. Any
 * property change of the state rereads all of it. Dirty bits: 0x1 state, 0x2 handler, 0x4 full
 * rebind.
 */
public class ActivityVoteJoinDetailBinding extends ScrollableContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created lazily on the first rebind that has a handler and reused afterwards; setValue
     * repoints each one at the current handler and state.
     */
    private StartVoteClickListener mStartVoteClickListener;
    private StopVoteClickListener mStopVoteClickListener;
    private OpenJoinListClickListener mOpenJoinListClickListener;
    private ShowVoteOptionsClickListener mShowVoteOptionsClickListener;
    private SubmitAnswerClickListener mSubmitAnswerClickListener;
    private ScreenShootClickListener mScreenShootClickListener;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityVoteJoinDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 23 follow the base constructor after it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityVoteJoinDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the observed state at slot 0. The root view arrives as bindings[0] and
        // is stored by the base class rather than here.
        super(bindingComponent, root, 1
            , (Barrier) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[7]
            , (ScrollView) bindings[8]
            , (ReturnToolbar) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[23]
            );
        // Only views that executeBindings writes to or attaches listeners to get their layout tags
        // cleared.
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.thirdIconView.setTag(null);
        this.listView.setTag(null);
        this.detailListView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.hintView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks used below, 0x5 and 0x7, so a full rebind refreshes every
            // value and every listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItemModel(ViewState ItemModel) {
        // Moves observation to the new state; its property changes then reach onFieldChange with
        // local id 0.
        updateRegistration(0, ItemModel);
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setHeaderModel(VoteJoinDetailHandler HeaderModel) {
        // The handler is not observed, so only bit 0x2 is set and only the click listeners are
        // rebuilt.
        this.headerModel = HeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModel((ViewState) object, fieldId);
        }
        return false;
    }

    /**
     * Every property of the state maps to the state bit, so any change rereads all its values.
     */
    private boolean onChangeItemModel(ViewState ItemModel, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true makes the base class schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so bits set while binding runs
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewState itemModel = this.itemModel;
        VoteJoinDetailHandler headerModel = this.headerModel;
        String itemModelText = null;
        String itemModelTitle = null;
        String itemModelSubtitle = null;
        String itemModelAttendance = null;
        boolean itemModelReady = false;
        boolean itemModelAnswered = false;
        boolean itemModelCanAnswer = false;
        boolean itemModelExpanded = false;
        SelectableItemAdapter itemModelListener = null;
        BarChartAdapter itemModelCallback = null;
        StartVoteClickListener headerModelStartVote = null;
        StopVoteClickListener headerModelStopVote = null;
        OpenJoinListClickListener headerModelOpenJoinList = null;
        ShowVoteOptionsClickListener headerModelShowVoteOptions = null;
        SubmitAnswerClickListener headerModelSubmitAnswer = null;
        ScreenShootClickListener headerModelScreenShoot = null;
        // 0x5 is state or full rebind. With a null state the defaults hold: null texts, canAnswer
        // false hides the list and footer, answered false hides the subtitle, expanded false shows
        // the third icon, and ready false selects the hint.
        if ((dirtyFlags & 0x5L) != 0 && itemModel != null) {
            itemModelText = itemModel.getText();
            itemModelTitle = itemModel.getTitle();
            itemModelSubtitle = itemModel.getSubtitle();
            // For example 12 of 30 members answered gives "12/30".
            itemModelAttendance = itemModel.getColumnCount() + "/" + itemModel.getSortOrder();
            itemModelReady = itemModel.isReady();
            itemModelAnswered = itemModel.isAllowMute();
            // For example, isAllowMute false and isAllowRaise true give false, so the option list
            // and the footer are hidden; only both false gives true.
            itemModelCanAnswer = !itemModel.isAllowMute() && !itemModel.isAllowRaise();
            itemModelExpanded = itemModel.isExpanded();
            itemModelListener = itemModel.getListener();
            itemModelCallback = itemModel.getCallback();
        }
        // 0x7: the listeners that pass the state to the handler need both.
        if ((dirtyFlags & 0x7L) != 0 && headerModel != null) {
            // When only the handler was set, itemModel may still be null, and these listeners then
            // pass a null state on click.
            headerModelStartVote = (mStartVoteClickListener == null ? (mStartVoteClickListener = new StartVoteClickListener()) : mStartVoteClickListener).setValue(headerModel, itemModel);
            headerModelStopVote = (mStopVoteClickListener == null ? (mStopVoteClickListener = new StopVoteClickListener()) : mStopVoteClickListener).setValue(headerModel, itemModel);
            headerModelOpenJoinList = (mOpenJoinListClickListener == null ? (mOpenJoinListClickListener = new OpenJoinListClickListener()) : mOpenJoinListClickListener).setValue(headerModel, itemModel);
            // These three take only the handler, but they are rebuilt under the same 0x7 mask as
            // the others.
            headerModelShowVoteOptions = (mShowVoteOptionsClickListener == null ? (mShowVoteOptionsClickListener = new ShowVoteOptionsClickListener()) : mShowVoteOptionsClickListener).setValue(headerModel);
            headerModelSubmitAnswer = (mSubmitAnswerClickListener == null ? (mSubmitAnswerClickListener = new SubmitAnswerClickListener()) : mSubmitAnswerClickListener).setValue(headerModel);
            headerModelScreenShoot = (mScreenShootClickListener == null ? (mScreenShootClickListener = new ScreenShootClickListener()) : mScreenShootClickListener).setValue(headerModel);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemModelText);
            // The state's title value is the icon's image source.
            ViewBindings.loadImage(this.iconView, itemModelTitle);
            // Null or empty hides the icon: for example "" gives GONE, and any other string gives
            // VISIBLE.
            this.iconView.setVisibility(itemModelTitle == null || itemModelTitle.isEmpty() ? View.GONE : View.VISIBLE);
            // expanded true hides the screenshot icon; any other state shows it.
            this.thirdIconView.setVisibility(itemModelExpanded ? View.GONE : View.VISIBLE);
            // The option list gets the state's selectable adapter; a null adapter empties the
            // list.
            this.listView.setAdapter(itemModelListener);
            this.listView.setVisibility(itemModelCanAnswer ? View.VISIBLE : View.GONE);
            // The statistics list gets the chart adapter, which is swapped whenever the state is
            // reread.
            this.detailListView.setAdapter(itemModelCallback);
            TextViewBindingAdapter.setText(this.subtitleView, itemModelSubtitle);
            this.subtitleView.setVisibility(itemModelAnswered ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.valueView, itemModelAttendance);
            // Exactly one of label and hint is selected: ready true selects the label, false
            // selects the hint.
            this.labelView.setSelected(itemModelReady);
            this.hintView.setSelected(!itemModelReady);
            this.footerView.setVisibility(itemModelCanAnswer ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null handler every listener variable is null, so each view's click listener
            // is cleared.
            this.labelView.setOnClickListener(headerModelStartVote);
            this.hintView.setOnClickListener(headerModelStopVote);
            this.valueView.setOnClickListener(headerModelOpenJoinList);
            this.secondIconView.setOnClickListener(headerModelShowVoteOptions);
            this.footerView.setOnClickListener(headerModelSubmitAnswer);
            this.thirdIconView.setOnClickListener(headerModelScreenShoot);
        }
    }

    /**
     * Passes the bound state to startVote on a click of the label.
     */
    public static class StartVoteClickListener implements View.OnClickListener {
        private VoteJoinDetailHandler value;
        private ViewState state;

        public StartVoteClickListener setValue(VoteJoinDetailHandler value, ViewState state) {
            this.value = value;
            this.state = state;
            // Returning null for a null handler lets the binding clear the click instead of
            // installing a listener with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The state is the one held at the last rebind; replacing it sets 0x1, which lies
            // inside 0x7, so the listener is repointed before the next click.
            this.value.startVote(arg0, state);
        }
    }

    /**
     * Passes the bound state to stopVote on a click of the hint.
     */
    public static class StopVoteClickListener implements View.OnClickListener {
        private VoteJoinDetailHandler value;
        private ViewState state;

        public StopVoteClickListener setValue(VoteJoinDetailHandler value, ViewState state) {
            this.value = value;
            this.state = state;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the state from the last rebind, like the start listener.
            this.value.stopVote(arg0, state);
        }
    }

    /**
     * Passes the bound state to openJoinList on a click of the attendance text.
     */
    public static class OpenJoinListClickListener implements View.OnClickListener {
        private VoteJoinDetailHandler value;
        private ViewState state;

        public OpenJoinListClickListener setValue(VoteJoinDetailHandler value, ViewState state) {
            this.value = value;
            this.state = state;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the state from the last rebind, which may be null if only the handler has been
            // set.
            this.value.openJoinList(arg0, state);
        }
    }

    /**
     * Calls showVoteOptions on a click of the second icon; no state is passed.
     */
    public static class ShowVoteOptionsClickListener implements View.OnClickListener {
        private VoteJoinDetailHandler value;

        public ShowVoteOptionsClickListener setValue(VoteJoinDetailHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.showVoteOptions(arg0);
        }
    }

    /**
     * Calls submitAnswer on a click of the footer, which is shown only while canAnswer holds.
     */
    public static class SubmitAnswerClickListener implements View.OnClickListener {
        private VoteJoinDetailHandler value;

        public SubmitAnswerClickListener setValue(VoteJoinDetailHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.submitAnswer(arg0);
        }
    }

    /**
     * Calls screenShoot on a click of the third icon, which is hidden while the state is expanded.
     */
    public static class ScreenShootClickListener implements View.OnClickListener {
        private VoteJoinDetailHandler value;

        public ScreenShootClickListener setValue(VoteJoinDetailHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever installed, because setValue returns null for a null
            // handler.
            this.value.screenShoot(arg0);
        }
    }
}
