/*
 * Binds a Toggles view model and a RushToAnswerClickHandler presenter to a layout with an
 * ImageButton, an ImageView, a RecyclerView and a toolbar. Setters and view model notifications
 * set dirtyFlags bits and request a rebind. executeBindings takes and clears those bits, sets list
 * and button visibility from the selected state, and picks the button drawable from the checked
 * and expanded states. One presenter feeds two listeners, so the button and the image view
 * dispatch to different presenter methods.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.Toggles;
import com.lantemex.sharehubclientv3001.click.RushToAnswerClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter;

public class ToolbarListBindingImpl extends ToolbarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final ImageView imageView;

    /**
     * Both listener objects persist between rebinds and are re-pointed at the current presenter.
     */
    private PresenterClickListener presenterClickListener;
    private ButtonClickListener buttonClickListener;

    /**
     * Bits are 0x1 for a replaced view model or all fields, 0x2 for the presenter,
     * 0x4/0x8/0x10/0x20 for fields 46/74/79/17, and 0x40 for invalidateAll. Bits from 0x80 up are
     * set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fixes the toolbar at index 4 and the separator at index 5 of the bindings array.
        sViewsWithIds.put(R.id.answer_toolbar, 4);
        sViewsWithIds.put(R.id.separation, 5);
    }

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(RushToAnswerClickHandler presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    // Pushes the dirty presenter and view model values into the views.
    @Override
    protected void executeBindings() {
        // The local dirtyFlags shadows the field, so the branch bits ORed in below never reach the
        // field.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OptionResultAdapter adapter = null;
        int buttonVisibility = 0;
        Drawable buttonUp = null;
        int listVisibility = 0;
        boolean switchUps = false;
        boolean isCheck = false;
        boolean visibilityControl = false;

        RushToAnswerClickHandler presenter = this.mPresenter;
        Toggles viewModel = this.mViewModel;

        PresenterClickListener presenterClickListener = null;
        ButtonClickListener buttonClickListener = null;
        // With a null presenter both listeners stay null, which clears the click handlers of the
        // button and the image view.
        if ((dirtyFlags & 0x42L) != 0) {
            if (presenter != null) {
                PresenterClickListener presenterClickListener1 = this.presenterClickListener;
                if (presenterClickListener1 == null) {
                    presenterClickListener1 = new PresenterClickListener();
                    this.presenterClickListener = presenterClickListener1;
                }

                presenterClickListener = presenterClickListener1.withPresenter(presenter);

                ButtonClickListener buttonClickListener1 = this.buttonClickListener;
                if (buttonClickListener1 == null) {
                    buttonClickListener1 = new ButtonClickListener();
                    this.buttonClickListener = buttonClickListener1;
                }
                buttonClickListener = buttonClickListener1.withPresenter(presenter);
            }
        }

        // Mask 0x7d gates every view model read and excludes 0x2, so a presenter change alone
        // reads nothing from the view model.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    adapter = viewModel.getItem();
                }
            }

            // Mask 0x51 is field 79 plus replacement and invalidateAll. Selected true gives the
            // list 0 (View.VISIBLE) and the button 8 (View.GONE). False, including a null view
            // model, gives the reverse, so exactly one of the two shows.
            if ((dirtyFlags & 0x51L) != 0) {
                visibilityControl = viewModel != null ? viewModel.isSelected() : false;
                if ((dirtyFlags & 0x51L) != 0) {
                    dirtyFlags |= visibilityControl ?
                            0x1000L : 0x800L;
                }
                listVisibility = visibilityControl ? 0 : 8;
                switchUps = visibilityControl ? false : true;
                if ((dirtyFlags & 0x51L) != 0) {
                    dirtyFlags |= switchUps ?
                            0x4000L : 0x2000L;
                }
                buttonVisibility = switchUps ? 0 : 8;
            }

            // Fields 46 and 74 both land here, so a change to either rereads the checked state and
            // recomputes the button drawable.
            if ((dirtyFlags & 0x4dL) != 0) {
                isCheck = viewModel != null ? viewModel.getChecked() : false;
                if ((dirtyFlags & 0x4dL) != 0) {
                    dirtyFlags |= isCheck ?
                            0x400L : 0x200L;
                }
            }
        }


        // Bit 0x400 is only set above when isCheck() is true.
        if ((dirtyFlags & 0x400L) != 0) {
            // Reached only when checked: expanded picks the first drawable and collapsed the
            // second.
            visibilityControl = false;
            if (viewModel != null) {
                visibilityControl = viewModel.getExpanded();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= visibilityControl ?
                        0x100L : 0x80L;
            }
            buttonUp = visibilityControl ?
                    ViewDataBinding.getDrawableFromResource(button, 2131231129) :
                    ViewDataBinding.getDrawableFromResource(button, 2131231124);
        }
        // When unchecked, the third drawable replaces whatever was set above; a null view model
        // makes isCheck false, so this drawable is used.
        if ((dirtyFlags & 0x4dL) != 0) {
            if (!isCheck) {
                buttonUp = ViewDataBinding.getDrawableFromResource(button, 2131231063);
            }
        }

        // The button routes to onBackClick and the image view to onJoinDetailClick, both on the
        // same presenter.
        if ((dirtyFlags & 0x42L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
            this.imageView.setOnClickListener(presenterClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.button.setVisibility(buttonVisibility);
            this.list.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null adapter, which comes from a missing view model, detaches the list's current
            // adapter.
            this.list.setAdapter(adapter);
        }

        if ((dirtyFlags & 0x4dL) != 0) {
            // Sets the button image from the chosen drawable; a null drawable clears it.
            ImageViewBindingAdapter.setImageDrawable(button, buttonUp);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches every mask in executeBindings (0x42, 0x51, 0x61, 0x4d), which
            // forces a full rebind.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings order is 0 root, 1 button, 2 list, 3 image view, 4 toolbar and 5 separator;
        // slot count 1 covers the single observed view model.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[1]
                , (RecyclerView) bindings[2]
                , (ReturnToolbar) bindings[4]
                , (View) bindings[5]
        );
        this.button.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        imageView = (ImageView) bindings[3];
        imageView.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(Toggles viewModel) {
        // Re-targets observable slot 0 at the new model so its property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((Toggles) object, fieldId);
        }
        return false;
    }

    /**
     * Each recognised id sets one bit and returns true so a rebind is scheduled; unknown ids
     * return false and change nothing.
     */
    private boolean onChangeViewModel(Toggles viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public static class PresenterClickListener implements android.view.View.OnClickListener {
        private RushToAnswerClickHandler presenter;

        public PresenterClickListener withPresenter(RushToAnswerClickHandler presenter) {
            this.presenter = presenter;
            // Null in gives null out, which lets setOnClickListener clear the listener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View v) {
            presenter.onJoinDetailClick(v);
        }
    }

    public static class ButtonClickListener implements android.view.View.OnClickListener {
        private RushToAnswerClickHandler presenter;

        public ButtonClickListener withPresenter(RushToAnswerClickHandler presenter) {
            this.presenter = presenter;
            // Works the same way as PresenterClickListener.withPresenter, but clicks are sent to
            // onBackClick.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View v) {
            presenter.onBackClick(v);
        }
    }

}
