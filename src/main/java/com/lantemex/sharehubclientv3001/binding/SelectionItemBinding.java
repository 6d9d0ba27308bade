/*
 * Binds a header of three text tabs to a SpacingBinding model and a DataPresenter. The model's
 * getOffset value picks the highlighted tab: that text view gets one color resource, true for
 * setBoldText and a bottom drawable, while the other two get a second color, false and no
 * drawable; getPadding sets the text size of all three. Each text view has its own
 * PositionClickListener whose id routes taps in onItemClick to one of the presenter's three
 * showDataTab methods. Setters and model notifications set dirty bits, and executeBindings applies
 * only the groups of updates whose bits are set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.SpacingBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.DataPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;

public class SelectionItemBinding extends StatsBinding
        implements PositionClickListener.PositionClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views located by resource id rather than by binding tag: scrollbar fills slot 4 and
        // datalist_indicators fills slot 5, matching the casts passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollbar, 4);
        sViewsWithIds.put(R.id.datalist_indicators, 5);
    }
    
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    
    /**
     * Pending-work bits: 0x1 model replaced or signalled with id 0, 0x2 presenter replaced, 0x4
     * model property id 71, 0x8 model property id 65, 0x10 full refresh; -1 marks everything as
     * pending at start.
     */
    private long mDirtyFlags = -1L;

    public SelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private SelectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.bookmarkText.setTag(null);
        this.articleBookmarked.setTag(null);
        this.articleViews.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new PositionClickListener(this, 3);
        mClickListener2 = new PositionClickListener(this, 1);
        mClickListener3 = new PositionClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x10 is enough, because every mask tested in executeBindings
                // (0x1d, 0x15, 0x19, 0x10) contains it.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(SpacingBinding ViewModel) {
        // Registers the model as observed field 0, so its notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setPresenter(DataPresenter Presenter) {
        // The presenter is not observed; onItemClick reads the field at tap time, so storing it is
        // what matters. None of the masks in executeBindings contains 0x2, so this pass changes no
        // views.
        this.presenter = Presenter;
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
                return onChangeItem((SpacingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Converts a model property id into a bit: id 0 is treated like a new model, 71 marks the size
     * bit 0x4 and 65 marks the selection bit 0x8; other ids return false and are ignored.
     */
    private boolean onChangeItem(SpacingBinding Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpacingBinding viewModel = this.viewModel;
        int viewModelTextSize = 0;
        int viewModelSelectedIndex = 0;
        boolean selectedIndexZero = false;
        boolean selectedIndexOne = false;
        boolean selectedIndexTwo = false;
        int firstTextColor = 0;
        int secondTextColor = 0;
        int thirdTextColor = 0;
        Drawable firstTextDrawable = null;
        Drawable secondTextDrawable = null;
        Drawable thirdTextDrawable = null;

        // 0x1d combines full refresh, model, size and selection bits, that is every bit that needs
        // values read from the model.
        if ((dirtyFlags & 0x1dL) != 0) {

            // Example: an id-71 change sets 0x4. Since 0x4 & 0x15 is non-zero, padding is re-read
            // and all three sizes are reset; since 0x4 & 0x19 is zero, colors, weight and
            // drawables stay as they are.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    viewModelTextSize = viewModel.getPadding();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // With no model the index stays 0, so articleBookmarked is the tab that gets
                    // highlighted.
                    viewModelSelectedIndex = viewModel.getOffset();
                }

                // At most one flag can be true. For 0, 1 or 2 exactly one tab is highlighted; any
                // other value, such as 5, leaves all three false and every tab plain.
                selectedIndexOne = (viewModelSelectedIndex) == (1);
                selectedIndexTwo = (viewModelSelectedIndex) == (2);
                selectedIndexZero = (viewModelSelectedIndex) == (0);

                // flags of the conditional expressions below
                if((dirtyFlags & 0x19L) != 0) {
                    if(selectedIndexOne) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(selectedIndexTwo) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(selectedIndexZero) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                // The values named third go to articleViews (index 1) and first to bookmarkText
                // (index 2). A null drawable for an unselected tab makes setDrawableBottom remove
                // any bottom drawable left from an earlier selection.
                thirdTextColor = ((selectedIndexOne) ? (ViewDataBinding.getColorFromResource(this.articleViews, 2131099720)) : (ViewDataBinding.getColorFromResource(this.articleViews, 2131099767)));
                thirdTextDrawable = ((selectedIndexOne) ? (ViewDataBinding.getDrawableFromResource(this.articleViews, 2131230889)) : (null));
                firstTextColor = ((selectedIndexTwo) ? (ViewDataBinding.getColorFromResource(this.bookmarkText, 2131099720)) : (ViewDataBinding.getColorFromResource(this.bookmarkText, 2131099767)));
                firstTextDrawable = ((selectedIndexTwo) ? (ViewDataBinding.getDrawableFromResource(this.bookmarkText, 2131230889)) : (null));
                secondTextColor = ((selectedIndexZero) ? (ViewDataBinding.getColorFromResource(this.articleBookmarked, 2131099720)) : (ViewDataBinding.getColorFromResource(this.articleBookmarked, 2131099767)));
                secondTextDrawable = ((selectedIndexZero) ? (ViewDataBinding.getDrawableFromResource(this.articleBookmarked, 2131230889)) : (null));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The int from getPadding is widened to float and the same size is applied to all
            // three tabs.
            float textSize = viewModelTextSize;
            TextViewBindingAdapter.setTextSize(this.bookmarkText, textSize);
            TextViewBindingAdapter.setTextSize(this.articleBookmarked, textSize);
            TextViewBindingAdapter.setTextSize(this.articleViews, textSize);
        }
        // Example: offset 2 makes bookmarkText take the selected color, bold and the drawable,
        // while articleBookmarked and articleViews take the plain color, normal weight and no
        // drawable.
        if ((dirtyFlags & 0x19L) != 0) {
            this.bookmarkText.setTextColor(firstTextColor);
            ViewBindings.setBoldText(this.bookmarkText, selectedIndexTwo);
            TextViewBindingAdapter.setDrawableBottom(this.bookmarkText, firstTextDrawable);
            this.articleBookmarked.setTextColor(secondTextColor);
            ViewBindings.setBoldText(this.articleBookmarked, selectedIndexZero);
            TextViewBindingAdapter.setDrawableBottom(this.articleBookmarked, secondTextDrawable);
            this.articleViews.setTextColor(thirdTextColor);
            ViewBindings.setBoldText(this.articleViews, selectedIndexOne);
            TextViewBindingAdapter.setDrawableBottom(this.articleViews, thirdTextDrawable);
        }
        // The click listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bookmarkText.setOnClickListener(mClickListener1);
            this.articleBookmarked.setOnClickListener(mClickListener2);
            this.articleViews.setOnClickListener(mClickListener3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // presenter
        DataPresenter presenter = this.presenter;
        // viewModel
        SpacingBinding viewModel = this.viewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // position is the id given to each PositionClickListener; ids other than 1 to 3 do
        // nothing. The presenter and model are read at tap time, so the latest values are used;
        // the model passed on may be null, and with no presenter the tap is ignored.
        switch(position) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showDataTabZero(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showDataTabOne(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showDataTabTwo(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
