/*
 * Abstract data-binding base for a screen with two buttons, two image views, four recycler views,
 * eight text views and four plain views, holding a StartQuestionnaireDetailPresenter and an
 * InteractionView as binding variables. A subclass passes the views through the constructor, which
 * stores them under numbered fields. The subclass also implements setPresenter and setViewModel,
 * and the getters only read the protected fields back.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.InteractionView;
import com.lantemex.sharehubclientv3001.click.StartQuestionnaireDetailPresenter;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    public final Button buttonOne;
    public final Button buttonTwo;
    public final ImageView imageViewOne;
    public final ImageView imageViewTwo;
    public final RecyclerView recyclerViewOne;
    public final RecyclerView recyclerViewTwo;
    public final RecyclerView recyclerViewThree;
    public final RecyclerView recyclerViewFour;
    public final TextView textViewOne;
    public final TextView textViewThree;
    public final TextView textViewFour;
    public final TextView textViewFive;
    public final TextView textViewSix;
    public final TextView textViewSeven;
    public final TextView textViewEight;
    public final TextView textViewTen;
    public final View viewOne;
    public final View viewTwo;
    public final View viewThree;
    public final View viewFour;
    // variables
    protected StartQuestionnaireDetailPresenter presenter;
    protected InteractionView viewModel;
    /**
     * Parameter names differ from field names, so watch the mapping: imageView_reply becomes
     * imageViewTwo, recyclerView_two becomes recyclerViewThree (recyclerViewTwo comes from the
     * recyclerViewTwo parameter), and recyclerView_course becomes recyclerViewFour.
     */
    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier, androidx.constraintlayout.widget.Barrier barrier2, android.widget.Button buttonOne, android.widget.Button buttonTwo, android.widget.ImageView imageViewOne, android.widget.ImageView imageView_time_circle, android.widget.ImageView imageView_reply, androidx.recyclerview.widget.RecyclerView recyclerViewOne, androidx.recyclerview.widget.RecyclerView recyclerViewTwo, androidx.recyclerview.widget.RecyclerView recyclerView_two, androidx.recyclerview.widget.RecyclerView recyclerView_course, com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar toolbar, android.widget.TextView textViewOne, android.widget.TextView textView_link, android.widget.TextView textView_total, android.widget.TextView textView_reply_count, android.widget.TextView textView_time_dash, android.widget.TextView textView_choose_count, android.widget.TextView textView_dash, android.widget.TextView textViewself_st, android.widget.TextView textViewall_ed, android.widget.TextView textViewcourse_ed, android.view.View line_view, android.view.View view, android.view.View view2, android.view.View view3, android.view.View view4, android.view.View view5, android.view.View view6, android.view.View view7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.imageViewOne = imageViewOne;
        imageViewTwo = imageView_reply;
        this.recyclerViewOne = recyclerViewOne;
        this.recyclerViewTwo = recyclerViewTwo;
        recyclerViewThree = recyclerView_two;
        recyclerViewFour = recyclerView_course;
        this.textViewOne = textViewOne;
        // textView_total, textView_reply_count, textView_time_dash, textView_choose_count and
        // textView_dash fill textViewThree to textViewSeven in that order; textViewself_st fills
        // textViewEight and textViewcourse_ed fills textViewTen.
        textViewThree = textView_total;
        textViewFour = textView_reply_count;
        textViewFive = textView_time_dash;
        textViewSix = textView_choose_count;
        textViewSeven = textView_dash;
        textViewEight = textViewself_st;
        textViewTen = textViewcourse_ed;
        // The four plain view fields take view2, view4, view5 and view7 in that order, so viewOne
        // is the view2 argument.
        viewOne = view2;
        viewTwo = view4;
        viewThree = view5;
        viewFour = view7;
    }
    public abstract void setPresenter(StartQuestionnaireDetailPresenter Presenter);

    /**
     * Both getters return null until a subclass setter has stored a value.
     */
    public StartQuestionnaireDetailPresenter getPresenter() {
        return presenter;
    }

    /**
     * How the InteractionView's properties reach the views is left entirely to the subclass's
     * setViewModel.
     */
    public abstract void setViewModel(InteractionView ViewModel);

    public InteractionView getViewModel() {
        return viewModel;
    }

}
