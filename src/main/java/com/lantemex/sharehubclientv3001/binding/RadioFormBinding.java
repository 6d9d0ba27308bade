/*
 * Abstract holder for a form screen: a submit button, a text input, two images, eleven radio
 * buttons, two radio groups, a toolbar, a title and a divider, bound to a CreateStartVotePresenter
 * and a ChoiceState data model. The constructor stores the views it is given, but title0 and view0
 * to view2 are accepted without being kept. Subclasses implement both setters, and the getters
 * return the protected fields, which stay null until assigned.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ChoiceState;
import com.lantemex.sharehubclientv3001.click.CreateStartVotePresenter;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class RadioFormBinding extends ViewDataBinding {

  public final Button submitButton;

  public final EditText inputField;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioButton radioButton6;

  public final RadioButton radioButton7;

  public final RadioButton radioButton8;

  public final RadioButton radioButton9;

  public final RadioButton radioButton10;

  public final RadioButton radioButton11;

  /**
   * Within a RadioGroup, checking one RadioButton unchecks the others in that same group, so the
   * two groups hold independent choices.
   */
  public final RadioGroup groupOne;

  public final RadioGroup groupTwo;

  public final ReturnToolbar toolbar;

  public final TextView titleText;

  public final View divider;

  protected CreateStartVotePresenter mPresenter;

  protected ChoiceState mDataModel;

  /**
   * Views arrive by position and each field takes the parameter of the same name, so the caller's
   * argument order decides which widget each field refers to; two RadioButtons swapped still
   * compile.
   */
  protected RadioFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText inputField, ImageView firstImage, ImageView secondImage,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6,
      RadioButton radioButton7, RadioButton radioButton8, RadioButton radioButton9,
      RadioButton radioButton10, RadioButton radioButton11, RadioGroup groupOne,
      RadioGroup groupTwo, ReturnToolbar toolbar, TextView title0, TextView titleText, View view0,
      View view1, View view2, View divider) {
    // _localFieldCount sets how many observable objects the superclass can track for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
    this.radioButton11 = radioButton11;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Abstract; getPresenter returns mPresenter, so the value depends on the implementation
   * assigning that field.
   */
  public abstract void setPresenter(CreateStartVotePresenter presenter);

    public CreateStartVotePresenter getPresenter() {
        return mPresenter;
    }

  /**
   * Abstract; getDataModel likewise returns whatever the implementation stored in mDataModel, null
   * until then.
   */
  public abstract void setDataModel(ChoiceState dataModel);

    public ChoiceState getDataModel() {
        return mDataModel;
    }

}
