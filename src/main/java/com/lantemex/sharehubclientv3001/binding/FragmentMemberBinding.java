/*
 * Keeps the member list fragment in step with an InviteBinding model and a MemberHandler. Setting
 * either one, or a property change of the observed model, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock. The adapter is reread on its own
 * when only it changes, so the texts are not rewritten, while a whole-model change rewrites
 * everything. The two click listeners hand the model bound at the last rebind to the handler.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.click.MemberHandler;
import com.lantemex.sharehubclientv3001.model.InviteBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

/**
 * Binds the member list of a class meeting: the list adapter and refresh listener come from the
 * model, the title shows the invite code and opens its QR code, and the subtitle carries the
 * role icon and the member action. Dirty bits: 0x1 model, 0x2 handler, 0x4 field 17 (adapter),
 * 0x8 full rebind.
 */
public class FragmentMemberBinding extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root layout held by this class, since the base class constructor does not receive it.
     */
    private final ConstraintLayout mRoot;
    private QrCodeClickListener mQrCodeClickListener;
    private MemberClickListener mMemberClickListener;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the list, the two texts, the spacer and the refresh view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed model at slot 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (XRefreshView) bindings[5]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in every mask used below (0x9, 0xd, 0xb), so a full rebind refreshes all
            // views and listeners.
            mDirtyFlags = 0x8L;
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
    public void setListModel(InviteBinding ListModel) {
        // Moves observation to the new model; passing null stops observing.
        updateRegistration(0, ListModel);
        this.listModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setRefreshHandler(MemberHandler model) {
        // The handler is stored in listHandler and is not observed, so only bit 0x2 is set.
        this.listHandler = model;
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
                return onChangeListModel((InviteBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListModel(InviteBinding ListModel, int fieldId) {
        // Field 0 is the every-property id, so the whole model is reread.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties do not affect this layout, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so a change that arrives during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InviteBinding listModel = this.listModel;
        MemberHandler listHandler = this.listHandler;
        String listModelInviteCode = null;
        int listModelIconRes = 0;
        String listModelActionText = null;
        XRefreshView.XRefreshViewListener listModelRefreshListener = null;
        RecyclerView.Adapter listModelMemberBinding = null;
        QrCodeClickListener listHandlerGenerateQrCode = null;
        MemberClickListener listHandlerHandleMemberClick = null;
        // 0x9 is model or full rebind. Worked action word: pinned false, manageable true and host
        // true pick in_class; pinned true picks leave whatever the other flags are.
        if ((dirtyFlags & 0x9L) != 0 && listModel != null) {
            listModelInviteCode = listModel.getInviteCode();
            // Stays 0 with a null model, and 0 passed as a compound drawable means no icon.
            listModelIconRes = listModel.getIconRes();
            listModelRefreshListener = listModel.getRefreshListener();
            // The member action's word: a student leaves; a teacher starts the class or meeting,
            // which then shows as going on.
            listModelActionText = this.subtitleView.getResources().getString(listModel.isPinned() ? R.string.leave
                    : !listModel.isManageable() ? R.string.start : listModel.getHost() ? R.string.in_class : R.string.in_meeting);
        }
        // 0xd is model, adapter field 17, or full rebind, so both a new model and a new adapter
        // reach the list.
        if ((dirtyFlags & 0xdL) != 0 && listModel != null) {
            // read listModel.memberBinding
            listModelMemberBinding = listModel.getMemberBinding();
        }
        // 0xb: the listeners hand the model to the handler, so either one changing rebuilds them.
        if ((dirtyFlags & 0xbL) != 0 && listHandler != null) {
            // listModel may be null here when only the handler was set; the listener then passes
            // null on click.
            listHandlerGenerateQrCode = (mQrCodeClickListener == null ? (mQrCodeClickListener = new QrCodeClickListener()) : mQrCodeClickListener).setValue(listHandler, listModel);
            listHandlerHandleMemberClick = (mMemberClickListener == null ? (mMemberClickListener = new MemberClickListener()) : mMemberClickListener).setValue(listHandler, listModel);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, listModelInviteCode);
            TextViewBindingAdapter.setText(this.subtitleView, listModelActionText);
            // The role icon goes to the left of the subtitle, with no drawables on the other three
            // sides.
            this.subtitleView.setCompoundDrawablesWithIntrinsicBounds(listModelIconRes, 0, 0, 0);
            ViewBindings.setRefreshListener(this.refreshView, listModelRefreshListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model sets a null adapter, which empties the list.
            this.recyclerView.setAdapter(listModelMemberBinding);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null handler both listeners are null, so both click listeners are cleared.
            this.titleView.setOnClickListener(listHandlerGenerateQrCode);
            this.subtitleView.setOnClickListener(listHandlerHandleMemberClick);
        }
    }

    /**
     * Passes the bound model to generateQrCode on a click of the invite-code title.
     */
    public static class QrCodeClickListener implements View.OnClickListener {
        private MemberHandler value;
        private InviteBinding model;

        public QrCodeClickListener setValue(MemberHandler value, InviteBinding model) {
            this.value = value;
            this.model = model;
            // Returning null for a null handler lets the binding clear the click listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The model is the one from the last rebind; a model change sets 0x1, which lies
            // inside 0xb, so the listener is repointed.
            this.value.generateQrCode(arg0, model);
        }
    }

    /**
     * Passes the bound model to handleMemberClick on a click of the subtitle.
     */
    public static class MemberClickListener implements View.OnClickListener {
        private MemberHandler value;
        private InviteBinding model;

        public MemberClickListener setValue(MemberHandler value, InviteBinding model) {
            this.value = value;
            this.model = model;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever installed, because setValue returns null otherwise.
            this.value.handleMemberClick(arg0, model);
        }
    }
}
