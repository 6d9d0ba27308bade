/*
 * Binds a toolbar-and-list screen from two models. A StartSelectPersonPresenter (list model)
 * supplies the click targets for six views. An AppDatabase2 (toolbar model) supplies the list
 * adapter and two flags, isFromTask and isInteractFinish, which drive visibility. Only the toolbar
 * model is observed: its all-properties change and three specific property ids each set a separate
 * dirty bit, and executeBindings uses masks of those bits to recompute only the affected adapter
 * and visibilities. Click listeners are cached per type and receive the current presenter on each
 * relevant pass.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.AppDatabase2;
import com.lantemex.sharehubclientv3001.click.StartSelectPersonPresenter;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter;

public class ShareDetailBinding2 extends ToolbarRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareHeading, 8);
        sViewsWithIds.put(R.id.statusBarShade, 9);
    }


    /**
     * Bits: 0x1 toolbar model replaced or all-properties change, 0x2 presenter replaced, 0x4
     * property id 79, 0x8 property id 38, 0x10 property id 17, 0x20 full invalidation. Higher bits
     * are only set inside executeBindings, on the local copy.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.ImageView iconImage;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    private final android.widget.TextView titleText3;
    private ShareDetailBinding2.ScreenshotClickListener screenshotListener;
    private ShareDetailBinding2.ActionClickListener actionListener;
    private ShareDetailBinding2.PrimaryClickListener primaryListener;
    private ShareDetailBinding2.TertiaryClickListener tertiaryListener;
    private ShareDetailBinding2.SecondaryClickListener secondaryListener;
    private ShareDetailBinding2.RefreshClickListener refreshListener;

    public ShareDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShareDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 6 is the back button, 7 the save button, 5 an image view, 3 the list, 8 the
        // toolbar, 1 a title text and 9 the shade view. Indices 0, 2 and 4 are kept locally below.
        super(bindingComponent, root, 1, (Button) bindings[6], (Button) bindings[7], (ImageView) bindings[5], (RecyclerView) bindings[3],
                (ReturnToolbar) bindings[8], (TextView) bindings[1], (View) bindings[9]);
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.imageView.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
        this.constraintRoot.setTag(null);
        this.titleText3 = (android.widget.TextView)bindings[2];
        this.titleText3.setTag(null);
        this.iconImage = (android.widget.ImageView)bindings[4];
        this.iconImage.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is bit 0x20, the full-invalidation bit that every mask in executeBindings
            // includes.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var2, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeMenuState((AppDatabase2)var2, fieldId);
            default:
                return false;
        }
    }
    /**
     * Each property id maps to its own bit to limit work. 79 affects the buttons, titleText3 and
     * titleText; 38 affects the image view and titleText; 17 affects only the adapter.
     */
    private boolean onChangeMenuState(AppDatabase2 MenuState, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;
            case 79:
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }

                return true;
            case 38:
                synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
                }

                return true;
            case 17:
                synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OptionResultAdapter itemListAdapter = null;
        StartSelectPersonPresenter presenter = this.listModel;
        AppDatabase2 viewState = this.toolbarModel;

        ShareDetailBinding2.ScreenshotClickListener screenshotCallback = null;
        ShareDetailBinding2.ActionClickListener actionCallback = null;
        ShareDetailBinding2.PrimaryClickListener primaryCallback = null;
        ShareDetailBinding2.TertiaryClickListener tertiaryCallback = null;
        ShareDetailBinding2.SecondaryClickListener secondaryCallback = null;
        ShareDetailBinding2.RefreshClickListener refreshCallback = null;
        // Mask 0x22 means the presenter was replaced or everything was invalidated. Each of the
        // six listeners is created once and afterwards only has its presenter swapped. With a null
        // presenter they all stay null, and the six views lose their click listeners below.
        if((flags & 0x22L) != 0L && presenter != null) {
            screenshotCallback = this.screenshotListener;
            if(screenshotCallback == null) {
                screenshotCallback = new ShareDetailBinding2.ScreenshotClickListener();
                this.screenshotListener = screenshotCallback;
            }

            screenshotCallback.setPresenter(presenter);
            actionCallback = this.actionListener;
            if(actionCallback == null) {
                actionCallback = new ShareDetailBinding2.ActionClickListener();
                this.actionListener = actionCallback;
            }

            actionCallback.setPresenter(presenter);
            primaryCallback = this.primaryListener;
            if(primaryCallback == null) {
                primaryCallback = new ShareDetailBinding2.PrimaryClickListener();
                this.primaryListener = primaryCallback;
            }

            primaryCallback.setPresenter(presenter);
            tertiaryCallback = this.tertiaryListener;
            if(tertiaryCallback == null) {
                tertiaryCallback = new ShareDetailBinding2.TertiaryClickListener();
                this.tertiaryListener = tertiaryCallback;
            }

            tertiaryCallback.setPresenter(presenter);
            secondaryCallback = this.secondaryListener;
            if(secondaryCallback == null) {
                secondaryCallback = new ShareDetailBinding2.SecondaryClickListener();
                this.secondaryListener = secondaryCallback;
            }

            secondaryCallback.setPresenter(presenter);
            refreshCallback = this.refreshListener;
            if(refreshCallback == null) {
                refreshCallback = new ShareDetailBinding2.RefreshClickListener();
                this.refreshListener = refreshCallback;
            }

            refreshCallback.setPresenter(presenter);
        }

        // Both visibilities default to VISIBLE and are changed and applied only under the masks
        // below.
        boolean hidden = false;
        boolean shown = false;
        boolean expanded = false;
        int imageVisibility = View.VISIBLE;
        int titleVisibility = View.VISIBLE;
        if((flags & 0x3dL) != 0L) {
            // Mask 0x31 runs for a replaced model, a change to property 17 or a full invalidation.
            if((flags & 0x31L) != 0L && viewState != null) {
                itemListAdapter = viewState.getAdapter();
            }

            // Mask 0x29: the image view is shown only when the model is not from a task, and a
            // null model counts as not from a task.
            if((flags & 0x29L) != 0L) {
                if(viewState != null) {
                    hidden = viewState.isFromTask();
                }

                shown = !hidden;
                if((flags & 0x29L) != 0L) {
                    if(shown) {
                        flags |= 0x2000L;
                    } else {
                        flags |= 0x1000L;
                    }
                }

                if(!shown) {
                    imageVisibility = View.GONE;
                }
            }

            // Mask 0x2d: expanded is true when the interaction is not finished, and also when no
            // model is set.
            if((flags & 0x2dL) != 0L) {
                expanded = !(viewState != null ? viewState.isInteractFinish() : false);
                if((flags & 0x2dL) != 0L) {
                    if (expanded) {
                        flags |= 0x200L;
                    } else {
                        flags |= 0x100L;
                    }
                }

                if((flags & 0x25L) != 0L) {
                    if(expanded) {
                        flags |= 0x800L;
                    } else {
                        flags |= 0x400L;
                    }
                }

                // Mask 0x25 limits the button and titleText3 visibility to changes that can affect
                // isInteractFinish, so a change to property 38 alone skips it.
                if((flags & 0x25L) != 0L) {
                    titleVisibility = expanded ? View.VISIBLE : View.GONE;
                }
            }
        }

        // bit 0x200 marks the expanded case, where the hidden state decides the title text
        if((flags & 0x200L) != 0L) {
            // The value is recomputed here because the 0x29 block may not have run. A change to
            // property 79 alone sets only 0x4, and shown would otherwise keep its default false
            // even when isFromTask is false.
            shown = !(viewState != null ? viewState.isFromTask() : hidden);
            if((flags & 0x29L) != 0L) {
                if (shown) {
                    flags |= 0x2000L;
                } else {
                    flags |= 0x1000L;
                }
            }
        }

        int titleTextVisibility = View.VISIBLE;
        // The title text is visible only when expanded and not from a task. For example,
        // isInteractFinish false with isFromTask false gives VISIBLE, while isInteractFinish true
        // forces GONE without looking at isFromTask.
        if((flags & 0x2dL) != 0L) {
            if(!expanded) {
                shown = false;
            }

            if((flags & 0x2dL) != 0L) {
                if(shown) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }

            titleTextVisibility = shown ? View.VISIBLE : View.GONE;
        }

        // Listener mapping: the back button calls closeSelectPerson, the save button
        // confirmSelectPerson, the image view screenShoot, titleText3 openSelectPerson, iconImage
        // refresh and titleText cancelSelectPerson.
        if((0x22L & flags) != 0L) {
            this.backButton.setOnClickListener(primaryCallback);
            this.saveButton.setOnClickListener(tertiaryCallback);
            this.imageView.setOnClickListener(screenshotCallback);
            this.titleText3.setOnClickListener(actionCallback);
            this.iconImage.setOnClickListener(refreshCallback);
            this.titleText.setOnClickListener(secondaryCallback);
        }

        // The same value goes to the back button, the save button and titleText3, so all three
        // disappear together once the interaction is finished.
        if((flags & 0x25L) != 0L) {
            this.backButton.setVisibility(titleVisibility);
            this.saveButton.setVisibility(titleVisibility);
            this.titleText3.setVisibility(titleVisibility);
        }

        if((flags & 0x29L) != 0L) {
            this.imageView.setVisibility(imageVisibility);
        }

        if((flags & 0x31L) != 0L) {
            this.recyclerView.setAdapter(itemListAdapter);
        }

        if((flags & 0x2dL) != 0L) {
            this.titleText.setVisibility(titleTextVisibility);
        }

    }

    @Override
    public void setListModel(StartSelectPersonPresenter listModel) {
        // The presenter is stored without registration, so listeners are reattached only through
        // this setter or invalidateAll.
        this.listModel = listModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setToolbarModel(AppDatabase2 toolbarModel) {
        // Only the toolbar model is registered, in slot 0, which is the slot onFieldChange checks.
        this.updateRegistration(0, toolbarModel);
        this.toolbarModel = toolbarModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Each listener class holds one presenter and forwards a click to one presenter method.
     * setPresenter returns null for a null presenter, a result that executeBindings does not use.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private StartSelectPersonPresenter presenter;

        public ShareDetailBinding2.PrimaryClickListener setPresenter(StartSelectPersonPresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(View v) {
            this.presenter.closeSelectPerson(v);
        }
    }

    public static class TertiaryClickListener implements View.OnClickListener {
        private StartSelectPersonPresenter presenter;

        public ShareDetailBinding2.TertiaryClickListener setPresenter(StartSelectPersonPresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(View v) {
            this.presenter.confirmSelectPerson(v);
        }
    }

    public static class ActionClickListener  implements View.OnClickListener {
        private StartSelectPersonPresenter presenter;

        public ShareDetailBinding2.ActionClickListener setPresenter(StartSelectPersonPresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(View v) {
            this.presenter.openSelectPerson(v);
        }
    }

    public static class RefreshClickListener implements View.OnClickListener {
        private StartSelectPersonPresenter presenter;

        public ShareDetailBinding2.RefreshClickListener setPresenter(StartSelectPersonPresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(View v) {
            this.presenter.refresh(v);
        }
    }

    public static class SecondaryClickListener  implements View.OnClickListener {
        private StartSelectPersonPresenter presenter;

        public ShareDetailBinding2.SecondaryClickListener setPresenter(StartSelectPersonPresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(View v) {
            this.presenter.cancelSelectPerson(v);
        }
    }

    public static class ScreenshotClickListener implements View.OnClickListener {
        private StartSelectPersonPresenter presenter;

        /**
         * Like the other five listeners, it is attached by executeBindings only after receiving a
         * non-null presenter.
         */
        public ShareDetailBinding2.ScreenshotClickListener setPresenter(StartSelectPersonPresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
        @Override
        public void onClick(View v) {
            this.presenter.screenShoot(v);
        }
    }
}
