/*
 * Binds an InteractionClickHandler to four image views and four text views so that taps open one
 * of four pickers: image, video, audio or file. There are no observed model fields, so only
 * setPresenter and invalidateAll mark the binding dirty. executeBindings then attaches four cached
 * listener stubs, each wired to one image view and one text view, and each stub forwards the
 * clicked view to one picker method on the handler.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public class OptionsPanelBinding extends FourImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 9 and 10 are found by view id; the lower slots come from the layout's binding
        // tags, for 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296888, 9);
        sViewsWithIds.put(2131296489, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView optionOneView;
    @NonNull
    private final TextView optionTwoView;
    @NonNull
    private final TextView optionThreeView;
    @NonNull
    private final TextView optionFourView;
    // listeners
    private OptionsPanelBinding.FourthOptionClickListener fourthOptionClickListener;
    private OptionsPanelBinding.FirstOptionClickListener firstOptionClickListener;
    private OptionsPanelBinding.SecondOptionClickListener secondOptionClickListener;
    private OptionsPanelBinding.ThirdOptionClickListener thirdOptionClickListener;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    public OptionsPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OptionsPanelBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // A field count of 0 means nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionOneView = (TextView) bindings[2];
        this.optionOneView.setTag(null);
        this.optionTwoView = (TextView) bindings[4];
        this.optionTwoView.setTag(null);
        this.optionThreeView = (TextView) bindings[6];
        this.optionThreeView.setTag(null);
        this.optionFourView = (TextView) bindings[8];
        this.optionFourView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // This 0x2 and setPresenter's 0x1 together make up the mask 0x3 that
                // executeBindings checks, so either one reattaches every listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(@Nullable InteractionClickHandler Presenter) {
        // The presenter is stored in mItemModel, which is declared outside this class, and it is
        // not registered as an observable, so changes inside it do not trigger a rebind.
        this.mItemModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setPresenter call that arrives during
            // binding mark the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InteractionClickHandler presenter = mItemModel;
        // pr1 starts null while the other three are nulled in the else branch. With no presenter,
        // all four end up null and the eight views lose their click listeners.
        FourthOptionClickListener pr1 = null;
        long presenterFlags = dirtyFlags & 0x3L;
        FirstOptionClickListener pr;
        SecondOptionClickListener pr2;
        ThirdOptionClickListener pr3;

        // The four stubs are created once and reused; setValue only swaps in the current
        // presenter.
        if (presenterFlags != 0 && presenter != null) {
                // read presenter::openVideoPicker
                pr1 = (((fourthOptionClickListener == null) ? (fourthOptionClickListener = new FourthOptionClickListener()) : fourthOptionClickListener).setValue(presenter));
                // read presenter::openImagePicker
                pr = (((firstOptionClickListener == null) ? (firstOptionClickListener = new FirstOptionClickListener()) : firstOptionClickListener).setValue(presenter));
                // read presenter::openAudioPicker
                pr2 = (((secondOptionClickListener == null) ? (secondOptionClickListener = new SecondOptionClickListener()) : secondOptionClickListener).setValue(presenter));
                // read presenter::openFilePicker
                pr3 = (((thirdOptionClickListener == null) ? (thirdOptionClickListener = new ThirdOptionClickListener()) : thirdOptionClickListener).setValue(presenter));
        }
        else {
            pr = null;
            pr2 = null;
            pr3 = null;
        }
        // batch finished
        if (presenterFlags != 0) {
            // each icon and the label next to it share one listener
            this.firstImage.setOnClickListener(pr3);
            // Tracing the pairs: pr3 (file) serves firstImage and optionFourView, pr2 (audio)
            // serves secondImage and optionThreeView, pr (image) serves thirdImage and
            // optionOneView, and pr1 (video) serves fourthImage and optionTwoView.
            this.secondImage.setOnClickListener(pr2);
            this.thirdImage.setOnClickListener(pr);
            this.fourthImage.setOnClickListener(pr1);
            this.optionOneView.setOnClickListener(pr);
            this.optionTwoView.setOnClickListener(pr1);
            this.optionThreeView.setOnClickListener(pr2);
            this.optionFourView.setOnClickListener(pr3);
        }
    }
    // Listener Stub Implementations
    public static class FirstOptionClickListener implements android.view.View.OnClickListener{
        private InteractionClickHandler value;
        /**
         * Returns null for a null handler, so the view gets no listener; otherwise it returns this
         * instance.
         */
        public FirstOptionClickListener setValue(InteractionClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because the binding calls setValue only with a non-null
            // presenter.
            this.value.openImagePicker(arg0);
        }
    }
    public static class FourthOptionClickListener implements android.view.View.OnClickListener{
        private InteractionClickHandler value;
        public FourthOptionClickListener setValue(InteractionClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The stubs differ only in which picker method they call.
            this.value.openVideoPicker(arg0);
        }
    }
    public static class SecondOptionClickListener implements android.view.View.OnClickListener{
        private InteractionClickHandler value;
        public SecondOptionClickListener setValue(InteractionClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openAudioPicker(arg0);
        }
    }
    public static class ThirdOptionClickListener implements android.view.View.OnClickListener{
        private InteractionClickHandler value;
        public ThirdOptionClickListener setValue(InteractionClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openFilePicker(arg0);
        }
    }
}
