/*
 * Binds a questionnaire detail screen: an observed InteractionView supplies texts, adapters, flags
 * and an integer state, and a StartQuestionnaireDetailPresenter receives the clicks. Setters and
 * change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then snapshots
 * and clears those bits, calls only the getters whose bits are set, derives visibilities from the
 * state, and writes only to views whose masks match the snapshot. Bit 0x100000 is in every mask
 * that gates a view write, so it forces a full pass, as after construction. Five static listener
 * classes wrap the presenter, and two PositionClickListener instances route clicks back through
 * onItemClick.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.model.InteractionView;
import com.lantemex.sharehubclientv3001.click.StartQuestionnaireDetailPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.interaction.BarChartAdapter;
import com.lantemex.sharehubclientv3001.view.interaction.ItemClickAdapter;
import com.lantemex.sharehubclientv3001.view.interaction.ItemListAdapter;

/**
 * Implements PositionClickCallback so that the two PositionClickListener instances built in the
 * constructor can call back into onItemClick with their source ids.
 */
public class ShareDetailBinding extends RecyclerLayoutBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 26 to 35 of the bindings array, for views that have ids but no bound
     * expressions; mapBindings fills those slots and the constructor hands several of them to the
     * superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indices read in the private constructor; for example,
        // slot 26 is cast to ReturnToolbar there.
        sViewsWithIds.put(R.id.arrow_image_view, 26);
        sViewsWithIds.put(R.id.top_content_guide, 27);
        sViewsWithIds.put(R.id.edit_image_view, 28);
        sViewsWithIds.put(R.id.height_view_1, 29);
        sViewsWithIds.put(R.id.height_view_2, 30);
        sViewsWithIds.put(R.id.image_barrier, 31);
        sViewsWithIds.put(R.id.size_view, 32);
        sViewsWithIds.put(R.id.title_paragraph_barrier, 33);
        sViewsWithIds.put(R.id.title_text_barrier, 34);
        sViewsWithIds.put(R.id.scroll_to_top_view, 35);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.Group infoGroup;
    private final androidx.constraintlayout.widget.Group actionGroup;
    private final ImageView refreshImage;
    private final TextView countText;
    private final TextView descriptionText;
    // listeners
    private ShareDetailBinding.RefreshClickListener refreshListener;
    /**
     * Each click wrapper is created lazily in executeBindings and kept for later passes, where it
     * is rebound to the current presenter.
     */
    private TertiaryClickListener tertiaryListener;
    private SecondaryClickListener secondaryListener;
    private ScreenShootClickListener screenShootListener;
    private PrimaryClickListener primaryListener;
    /**
     * Final because they are created once in the constructor; they do not hold the presenter, so a
     * presenter change needs no new instances.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShareDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 36 views into one array: slots 0 to 25 hold views the layout tags for binding,
        // and the rest come from sViewsWithIds, so every index used in the private constructor
        // depends on this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes,
                sViewsWithIds));
    }

    private ShareDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes views to the superclass in the order its constructor takes them; each cast must
        // match the view type stored at that array slot.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Barrier) bindings[31]
                , (androidx.constraintlayout.widget.Barrier) bindings[34]
                , (android.widget.Button) bindings[24]
                , (android.widget.Button) bindings[25]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar) bindings[26]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[27]
                , (android.view.View) bindings[1]
        );
        // Clears the layout tag each bound view carried so that mapBindings could locate it.
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.imageViewOne.setTag(null);
        this.imageViewTwo.setTag(null);
        // The root and the five views after it are held here rather than in the superclass;
        // infoGroup, actionGroup, refreshImage, countText and descriptionText are all written by
        // executeBindings.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoGroup = (androidx.constraintlayout.widget.Group) bindings[16];
        this.infoGroup.setTag(null);
        this.actionGroup = (androidx.constraintlayout.widget.Group) bindings[20];
        this.actionGroup.setTag(null);
        this.refreshImage = (ImageView) bindings[22];
        this.refreshImage.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.descriptionText = (TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.recyclerViewOne.setTag(null);
        this.recyclerViewTwo.setTag(null);
        this.recyclerViewThree.setTag(null);
        this.recyclerViewFour.setTag(null);
        this.textViewOne.setTag(null);
        this.textViewThree.setTag(null);
        this.textViewFour.setTag(null);
        this.textViewFive.setTag(null);
        this.textViewSix.setTag(null);
        this.textViewSeven.setTag(null);
        this.textViewEight.setTag(null);
        this.textViewTen.setTag(null);
        this.viewOne.setTag(null);
        this.viewTwo.setTag(null);
        this.viewThree.setTag(null);
        this.viewFour.setTag(null);

        // Tags the root view with this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values that onItemClick switches on: 1 leads to
        // startQuestionnaire and 2 to stopQuestionnaire. The listeners are attached to
        // textViewFive and textViewSix only under the full-rebind bit.
        secondClickListener = new PositionClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-rebind bit and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR, so pending bits are dropped; 0x100000 alone still
            // matches every mask that gates a view update in executeBindings.
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the full-rebind bit, has not yet been cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(StartQuestionnaireDetailPresenter Presenter) {
        // A presenter change sets only bit 0x2. executeBindings tests that bit alone to rebuild
        // and reattach the five click listeners, so no text or visibility is recomputed for it.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the change to this binding's own property listeners under id 61, then requests a
        // rebind.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setViewModel(InteractionView Detail) {
        // Registers the new InteractionView as observed slot 0 and drops the previous one, so its
        // later change notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Detail);
        this.viewModel = Detail;
        synchronized (this) {
            // Bit 0x1 is in every viewModel mask, so replacing the object refreshes every value
            // read from it but leaves the presenter listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id returns false as unhandled.
        switch (localFieldId) {
            case 0:
                return onDetailChanged((InteractionView) object, fieldId);
        }
        return false;
    }
    private boolean onDetailChanged(InteractionView Detail, int fieldId) {
        // fieldId 0 means the whole object changed, so it sets the same 0x1 bit as replacing the
        // viewModel. Each other id below sets one bit that gates a single getter and the views fed
        // by it. An unknown id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                    // 0x4 drives getTotalCount and the formatted text in textViewTen.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized (this) {
                    // 0x8 drives getAttendCount and the number shown in countText.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                    // 0x10 drives getQuestionAdapter and the adapter of recyclerViewFour.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                    // 0x20 drives getCurrentPage and the page text in textViewEight.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized (this) {
                    // 0x40 drives getQuestionText and descriptionText.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized (this) {
                    // 0x80 drives getUserId and textViewThree.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized (this) {
                    // 0x100 drives getAttachAdapter and the adapter of recyclerViewOne.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized (this) {
                    // 0x200 drives getQuestionType, the state that most visibilities come from:
                    // both buttons, infoGroup, the footer, the status list, the bar chart, the
                    // extra text, the progress and empty views, and the action group.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized (this) {
                    // 0x400 re-reads the state and the loading flag, and touches only the progress
                    // and empty views.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized (this) {
                    // 0x800 drives getAnswerText and the text of textViewSeven.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                    // 0x1000 drives getStatisticsAdapter and the adapter of recyclerViewThree.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                    // 0x2000 drives getImageUrl and the image loaded into imageViewOne.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized (this) {
                    // 0x4000 drives getTypeLabel and textViewFour.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized (this) {
                    // 0x8000 drives getUserName and textViewOne.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized (this) {
                    // 0x10000 re-reads the state and getBlankResultVisible, and touches only the
                    // visibility of actionGroup.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized (this) {
                    // 0x20000 re-reads getInteracting and isVisible, and touches only the
                    // visibility of imageViewTwo.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized (this) {
                    // 0x40000 drives getHasPrevious and whether buttonOne is enabled.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized (this) {
                    // 0x80000 drives getHasNext and whether buttonTwo is enabled.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy is later extended with bits above 0x100000 that record intermediate
        // results, such as the state not being 3; these bits never reach mDirtyFlags.
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the snapshot and clears the field under the lock, so bits set by callbacks
            // while this pass runs collect in the emptied field and trigger the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field presenter
        StartQuestionnaireDetailPresenter presenter = this.presenter;
        // field detail
        InteractionView detail = this.viewModel;
        // Every value starts as null, 0 or false and keeps it when detail is null. With a null
        // detail the state stays 0, so both buttons and the footer viewOne end up visible, every
        // other state-driven view is gone, and countText shows 0.
        TertiaryClickListener presenterOpenQuestionnaire = null;
        ShareDetailBinding.RefreshClickListener presenterRefresh = null;
        SecondaryClickListener presenterOpenAnswers = null;
        ScreenShootClickListener presenterScreenShoot = null;
        PrimaryClickListener presenterShowResults = null;
        String detailTitle = null;
        String detailTotalString = null;
        String pageString = null;
        String totalCountString = null;
        String detailName = null;
        String detailImageUrl = null;
        String detailTime = null;
        String detailContent = null;
        String detailExtra = null;
        ItemListAdapter detailItemListAdapter = null;
        BarChartAdapter detailBarChartAdapter = null;
        ItemClickAdapter detailClickAdapter = null;
        int detailTotal = 0;
        int detailCurrentPage = 0;
        int detailTotalCount = 0;
        int detailState = 0;
        boolean detailStateEquals1 = false;
        boolean detailStateEquals2 = false;
        boolean detailStateEquals3 = false;
        boolean detailStateEquals4 = false;
        boolean detailStateEquals5 = false;
        boolean detailStateNotEquals1 = false;
        boolean detailStateNotEquals2 = false;
        boolean detailStateEquals1Or2 = false;
        boolean detailStateEquals3Or5 = false;
        boolean detailStateEquals1Or2Or4 = false;
        boolean buttonsShown = false;
        boolean detailEnable = false;
        boolean detailSecondaryEnable = false;
        boolean detailPhoto = false;
        boolean notDetailPhoto = false;
        boolean detailVisible = false;
        boolean screenShootShown = false;
        boolean detailLoading = false;
        boolean notDetailLoading = false;
        boolean progressShown = false;
        boolean emptyShown = false;
        boolean detailActionVisible = false;
        boolean actionGroupShown = false;
        int statusViewVisibility = 0;
        int extraTextVisibility = 0;
        int infoGroupVisibility = 0;
        int footerViewVisibility = 0;
        int buttonsVisibility = 0;
        int screenShootVisibility = 0;
        int barChartVisibility = 0;
        int progressViewVisibility = 0;
        int emptyViewVisibility = 0;
        int actionGroupVisibility = 0;

        // Only the presenter bit or a full rebind rebuilds the listeners; a null presenter leaves
        // all five locals null, so the views below lose their click listeners.
        if ((dirtyFlags & 0x100002L) != 0) {
            if (presenter != null) {
                // Each wrapper is created on first use and reused afterwards; setValue points it
                // at the current presenter and returns it.
                presenterOpenQuestionnaire = (tertiaryListener == null ? (tertiaryListener = new TertiaryClickListener()) : tertiaryListener).setValue(presenter);
                presenterRefresh = (refreshListener == null ? (refreshListener = new ShareDetailBinding.RefreshClickListener()) : refreshListener).setValue(presenter);
                presenterOpenAnswers = (secondaryListener == null ? (secondaryListener = new SecondaryClickListener()) : secondaryListener).setValue(presenter);
                presenterScreenShoot = (screenShootListener == null ? (screenShootListener = new ScreenShootClickListener()) : screenShootListener).setValue(presenter);
                presenterShowResults = (primaryListener == null ? (primaryListener = new PrimaryClickListener()) : primaryListener).setValue(presenter);
            }
        }

        // 0x1ffffd is every bit from 0x1 to 0x100000 except the presenter bit, so this block runs
        // for any viewModel change; each inner mask pairs 0x1 and 0x100000 with the field bits its
        // getter needs.
        if ((dirtyFlags & 0x1ffffdL) != 0) {

                if ((dirtyFlags & 0x104001L) != 0) {
                    if (detail != null) {
                        // read detail.title
                        detailTitle = detail.getTypeLabel();
                    }
                }

                if ((dirtyFlags & 0x100009L) != 0) {
                    if (detail != null) {
                        // read detail.total
                        detailTotal = detail.getAttendCount();
                    }
                    // The count is turned into text even when detail is null, which gives "0".
                    detailTotalString = String.valueOf(detailTotal);
                }

                if ((dirtyFlags & 0x100021L) != 0) {
                    if (detail != null) {
                        // read detail.currentPage
                        detailCurrentPage = detail.getCurrentPage();
                    }
                    // Formats the current page with a string resource looked up by numeric id
                    // through the resources of textViewEight; a null detail formats page 0.
                    pageString = String.format(textViewEight.getResources().getString(2131689891), detailCurrentPage);
                }

                if ((dirtyFlags & 0x108001L) != 0) {
                    if (detail != null) {
                        // read detail.name
                        detailName = detail.getUserName();
                    }
                }

                if ((dirtyFlags & 0x100101L) != 0) {
                    if (detail != null) {
                        // read detail.itemListAdapter
                        detailItemListAdapter = detail.getAttachAdapter();
                    }
                }

                if ((dirtyFlags & 0x102001L) != 0) {
                    if (detail != null) {
                        // read detail.imageUrl
                        detailImageUrl = detail.getImageUrl();
                    }
                }

                if ((dirtyFlags & 0x100081L) != 0) {
                    if (detail != null) {
                        // read detail.time
                        detailTime = detail.getUserId();
                    }
                }

                // The state is read when its own bit, the loading bit or the action bit is set,
                // because the outputs of all three depend on it.
                if ((dirtyFlags & 0x110601L) != 0) {
                    if (detail != null) {
                        // read detail.state
                        detailState = detail.getQuestionType();
                    }

                    // 0x110201 contains 0x100201, so stateEquals3 is ready both for the
                    // status-list check nested here and for the 3-or-5 test further down.
                    if ((dirtyFlags & 0x110201L) != 0) {
                        detailStateEquals3 = detailState == 3;
                        if ((dirtyFlags & 0x110201L) != 0) {
                            if (detailStateEquals3) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    // Records that the state is not 3; only then is the later
                                    // comparison with 5 made, so the 3-or-5 test short-circuits.
                                    dirtyFlags |= 0x80000000L;
                            }
                        }
                        if ((dirtyFlags & 0x100201L) != 0) {
                            if (detailStateEquals3) {
                                    dirtyFlags |= 0x100000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000000L;
                            }
                        }
                        if ((dirtyFlags & 0x100201L) != 0) {
                            // The status list recyclerViewTwo is shown only in state 3.
                            statusViewVisibility = ((detailStateEquals3) ? (View.VISIBLE) : (View.GONE));
                        }
                    }

                    if ((dirtyFlags & 0x100201L) != 0) {
                        detailStateNotEquals1 = detailState != 1;
                        detailStateEquals4 = detailState == 4;
                        if ((dirtyFlags & 0x100201L) != 0) {
                            if (detailStateNotEquals1) {
                                    // In state 1 the buttons are hidden whatever else holds, so
                                    // the comparison with 2 is made later only when this bit
                                    // records that the state is not 1.
                                    dirtyFlags |= 0x10000000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000000000L;
                            }
                        }
                        if ((dirtyFlags & 0x100201L) != 0) {
                            if (detailStateEquals4) {
                                    dirtyFlags |= 0x100000000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000000000L;
                            }
                        }
                        // The extra text textViewSeven is visible only in state 4.
                        extraTextVisibility = ((detailStateEquals4) ? (View.VISIBLE) : (View.GONE));
                    }

                    if ((dirtyFlags & 0x100601L) != 0) {
                        detailStateEquals1 = detailState == 1;
                        if ((dirtyFlags & 0x100601L) != 0) {
                            if (detailStateEquals1) {
                                    dirtyFlags |= 0x40000000000L;
                            }
                            else {
                                    // State 2 is compared later only when the state is not 1,
                                    // which mirrors the short-circuit of the 1-or-2 test.
                                    dirtyFlags |= 0x20000000000L;
                            }
                        }
                    }
                }

                if ((dirtyFlags & 0x101001L) != 0) {
                    if (detail != null) {
                        // read detail.barChartAdapter
                        detailBarChartAdapter = detail.getStatisticsAdapter();
                    }
                }

                if ((dirtyFlags & 0x140001L) != 0) {
                    if (detail != null) {
                        // read detail.enable
                        detailEnable = detail.getHasPrevious();
                    }
                }

                if ((dirtyFlags & 0x100005L) != 0) {
                    if (detail != null) {
                        // read detail.totalCount
                        detailTotalCount = detail.getTotalCount();
                    }
                    // Uses the same pattern as the page text: a string resource found by numeric
                    // id and formatted through the resources of textViewTen, with 0 when detail is
                    // null.
                    totalCountString = String.format(textViewTen.getResources().getString(2131689955), detailTotalCount);
                }

                if ((dirtyFlags & 0x120001L) != 0) {
                    if (detail != null) {
                        // read detail.photo
                        detailPhoto = detail.getInteracting();
                    }
                    // read !detail.photo
                    notDetailPhoto = !detailPhoto;
                    if ((dirtyFlags & 0x120001L) != 0) {
                        if (notDetailPhoto) {
                                // isVisible is read later only when getInteracting returns false,
                                // because the screenshot icon is hidden otherwise.
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x100011L) != 0) {
                    if (detail != null) {
                        // read detail.clickAdapter
                        detailClickAdapter = detail.getQuestionAdapter();
                    }
                }

                if ((dirtyFlags & 0x180001L) != 0) {
                    if (detail != null) {
                        // read detail.secondaryEnable
                        detailSecondaryEnable = detail.getHasNext();
                    }
                }

                if ((dirtyFlags & 0x100041L) != 0) {
                    if (detail != null) {
                        // read detail.content
                        detailContent = detail.getQuestionText();
                    }
                }

                if ((dirtyFlags & 0x100801L) != 0) {
                    if (detail != null) {
                        // read detail.extra
                        detailExtra = detail.getAnswerText();
                    }
                }
        }

        // Evaluated only when the state was found not to be 3; otherwise it stays false, and the
        // OR below is already true.
        if ((dirtyFlags & 0x80000000L) != 0) {
            detailStateEquals5 = detailState == 5;
        }
        // Reached only when not interacting; isVisible then decides whether the screenshot icon
        // shows.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            if (detail != null) {
                // read detail.visible
                detailVisible = detail.isVisible();
            }
        }
        // Computed only when the state is not 1; if the state is 1, buttonsShown is false without
        // it.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            detailStateNotEquals2 = detailState != 2;
        }
        // Computed only when the state is not 1, for the 1-or-2 test.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            detailStateEquals2 = detailState == 2;
        }

        if ((dirtyFlags & 0x110201L) != 0) {
            // Example: state 5 set bit 0x80000000 earlier, so stateEquals5 is true here and the
            // action group may appear; state 4 gives false and the group stays hidden.
            detailStateEquals3Or5 = ((detailStateEquals3) ? (true) : (detailStateEquals5));
            if ((dirtyFlags & 0x110201L) != 0) {
                if (detailStateEquals3Or5) {
                        // The blank-result flag is read only in states 3 and 5.
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
        }

        if ((dirtyFlags & 0x100601L) != 0) {
            detailStateEquals1Or2 = ((detailStateEquals1) ? (true) : (detailStateEquals2));
            if ((dirtyFlags & 0x100601L) != 0) {
                if (detailStateEquals1Or2) {
                        // 0x1000000 enables the loading read and 0x10000000000 enables its
                        // negation; both are needed only in states 1 and 2.
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x100201L) != 0) {
                if (detailStateEquals1Or2) {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x100201L) != 0) {
                // Example: in state 1 or 2, infoGroup is shown and the footer viewOne is hidden;
                // any other state, including 0 from a null detail, does the reverse.
                infoGroupVisibility = ((detailStateEquals1Or2) ? (View.VISIBLE) : (View.GONE));
                footerViewVisibility = ((detailStateEquals1Or2) ? (View.GONE) : (View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x100201L) != 0) {
            // The buttons appear unless the state is 1 or 2; for example, state 3 gives true and
            // state 2 gives false.
            buttonsShown = ((detailStateNotEquals1) ? (detailStateNotEquals2) : (false));
            if ((dirtyFlags & 0x100201L) != 0) {
                if (buttonsShown) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            buttonsVisibility = ((buttonsShown) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x120001L) != 0) {
            // The screenshot icon shows only when not interacting and isVisible is true; while
            // interacting, isVisible is never read.
            screenShootShown = ((notDetailPhoto) ? (detailVisible) : (false));
            if ((dirtyFlags & 0x120001L) != 0) {
                if (screenShootShown) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            screenShootVisibility = ((screenShootShown) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x100201L) != 0) {
            // The bar chart shows in states 1, 2 and 4; stateEquals4 was set in the block above,
            // which runs under the same mask.
            detailStateEquals1Or2Or4 = ((detailStateEquals1Or2) ? (true) : (detailStateEquals4));
            if ((dirtyFlags & 0x100201L) != 0) {
                if (detailStateEquals1Or2Or4) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            barChartVisibility = ((detailStateEquals1Or2Or4) ? (View.VISIBLE) : (View.GONE));
        }

        // Loading is read only when the 1-or-2 test set bit 0x1000000 or 0x10000000000; in every
        // other state it stays false.
        if ((dirtyFlags & 0x10001000000L) != 0) {
            if (detail != null) {
                // read detail.loading
                detailLoading = detail.getChoiceResultVisible();
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                notDetailLoading = !detailLoading;
            }
        }

        if ((dirtyFlags & 0x4000000000000L) != 0) {
            if (detail != null) {
                // read detail.actionVisible
                detailActionVisible = detail.getBlankResultVisible();
            }
        }

        if ((dirtyFlags & 0x100601L) != 0) {
            // In states 1 and 2 exactly one of the progress view and the empty view is shown,
            // chosen by the loading flag. For example, state 2 with loading false shows viewThree
            // and hides viewTwo. Every other state hides both.
            progressShown = ((detailStateEquals1Or2) ? (detailLoading) : (false));
            emptyShown = ((detailStateEquals1Or2) ? (notDetailLoading) : (false));
            if ((dirtyFlags & 0x100601L) != 0) {
                if (progressShown) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x100601L) != 0) {
                if (emptyShown) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            progressViewVisibility = ((progressShown) ? (View.VISIBLE) : (View.GONE));
            emptyViewVisibility = ((emptyShown) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x110201L) != 0) {
            // The action group needs state 3 or 5 and a true blank-result flag; state 5 with the
            // flag false hides it.
            actionGroupShown = ((detailStateEquals3Or5) ? (detailActionVisible) : (false));
            if ((dirtyFlags & 0x110201L) != 0) {
                if (actionGroupShown) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            actionGroupVisibility = ((actionGroupShown) ? (View.VISIBLE) : (View.GONE));
        }

        // batch finished
        if ((dirtyFlags & 0x140001L) != 0) {
                // View writes begin here and use only the locals computed above; each guard
                // repeats the mask of the block that produced its value, so a view is touched only
                // when one of its inputs changed.
                this.buttonOne.setEnabled(detailEnable);
        }
        // Every state-driven visibility except the progress, empty and action views shares the
        // 0x100201 mask, so these views are written together.
        if ((dirtyFlags & 0x100201L) != 0) {
                this.buttonOne.setVisibility(buttonsVisibility);
                this.buttonTwo.setVisibility(buttonsVisibility);
                this.infoGroup.setVisibility(infoGroupVisibility);
                this.recyclerViewTwo.setVisibility(statusViewVisibility);
                this.recyclerViewThree.setVisibility(barChartVisibility);
                this.textViewSeven.setVisibility(extraTextVisibility);
                this.viewOne.setVisibility(footerViewVisibility);
        }
        // A null presenter passes null here, which removes the click listeners from these five
        // views.
        if ((dirtyFlags & 0x100002L) != 0) {
                this.buttonOne.setOnClickListener(presenterOpenQuestionnaire);
                this.buttonTwo.setOnClickListener(presenterOpenAnswers);
                this.imageViewTwo.setOnClickListener(presenterScreenShoot);
                this.refreshImage.setOnClickListener(presenterRefresh);
                this.viewFour.setOnClickListener(presenterShowResults);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
                this.buttonTwo.setEnabled(detailSecondaryEnable);
        }
        if ((dirtyFlags & 0x102001L) != 0) {
                // Image loading is handed to ViewBindings.loadImage, which gets a null url when
                // detail is null.
                ViewBindings.loadImage(this.imageViewOne, detailImageUrl);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
                this.imageViewTwo.setVisibility(screenShootVisibility);
        }
        if ((dirtyFlags & 0x110201L) != 0) {
                this.actionGroup.setVisibility(actionGroupVisibility);
        }
        if ((dirtyFlags & 0x100009L) != 0) {
                TextViewBindingAdapter.setText(this.countText, detailTotalString);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
                TextViewBindingAdapter.setText(this.descriptionText, detailContent);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
                this.recyclerViewOne.setAdapter(detailItemListAdapter);
        }
        if ((dirtyFlags & 0x101001L) != 0) {
                this.recyclerViewThree.setAdapter(detailBarChartAdapter);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
                this.recyclerViewFour.setAdapter(detailClickAdapter);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
                TextViewBindingAdapter.setText(this.textViewOne, detailName);
        }
        if ((dirtyFlags & 0x100081L) != 0) {
                TextViewBindingAdapter.setText(this.textViewThree, detailTime);
        }
        if ((dirtyFlags & 0x104001L) != 0) {
                TextViewBindingAdapter.setText(this.textViewFour, detailTitle);
        }
        // The position listeners depend on neither presenter nor viewModel, so they are attached
        // only on a full rebind; onItemClick reads both fields when a click arrives.
        if ((dirtyFlags & 0x100000L) != 0) {
                this.textViewFive.setOnClickListener(firstClickListener);
                this.textViewSix.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
                TextViewBindingAdapter.setText(this.textViewSeven, detailExtra);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
                TextViewBindingAdapter.setText(this.textViewEight, pageString);
        }
        if ((dirtyFlags & 0x100005L) != 0) {
                TextViewBindingAdapter.setText(this.textViewTen, totalCountString);
        }
        if ((dirtyFlags & 0x100601L) != 0) {
                this.viewTwo.setVisibility(progressViewVisibility);
                this.viewThree.setVisibility(emptyViewVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is one of the ids given to the PositionClickListener instances; any other id
        // does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                StartQuestionnaireDetailPresenter presenter = this.presenter;
                // detail
                InteractionView detail = this.viewModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // If presenter is null the click is dropped; detail is passed as read, so it may
                // be null.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.startQuestionnaire(callbackArg_0, detail);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                StartQuestionnaireDetailPresenter presenter = this.presenter;
                // detail
                InteractionView detail = this.viewModel;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.stopQuestionnaire(callbackArg_0, detail);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener {
        /**
         * setValue returns null for a null presenter, so executeBindings attaches this listener to
         * a view only while value is non-null.
         */
        private StartQuestionnaireDetailPresenter value;
        /**
         * Returns this for a non-null presenter and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public PrimaryClickListener setValue(StartQuestionnaireDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to showResults; executeBindings attaches this listener to
            // viewFour.
            this.value.showResults(arg0); 
        }
    }
    public static class ScreenShootClickListener implements android.view.View.OnClickListener {
        private StartQuestionnaireDetailPresenter value;
        /**
         * Follows the same null-returning contract as PrimaryClickListener.setValue.
         */
        public ScreenShootClickListener setValue(StartQuestionnaireDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to screenShoot; attached to imageViewTwo, whose visibility
            // follows screenShootShown.
            this.value.screenShoot(arg0); 
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener {
        private StartQuestionnaireDetailPresenter value;
        public SecondaryClickListener setValue(StartQuestionnaireDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to openAnswers; attached to buttonTwo, which is enabled only when
            // getHasNext returns true.
            this.value.openAnswers(arg0); 
        }
    }
    public static class RefreshClickListener implements android.view.View.OnClickListener {
        private StartQuestionnaireDetailPresenter value;
        /**
         * Follows the same null-returning contract as the other setValue methods.
         */
        public ShareDetailBinding.RefreshClickListener setValue(StartQuestionnaireDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to refresh; attached to refreshImage.
            this.value.refresh(arg0); 
        }
    }
    public static class TertiaryClickListener implements android.view.View.OnClickListener {
        private StartQuestionnaireDetailPresenter value;
        public TertiaryClickListener setValue(StartQuestionnaireDetailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to openQuestionnaire; attached to buttonOne, which is enabled
            // only when getHasPrevious returns true.
            this.value.openQuestionnaire(arg0); 
        }
    }
}
