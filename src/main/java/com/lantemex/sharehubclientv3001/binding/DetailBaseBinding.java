/*
 * Abstract holder for a detail screen's views and its two bound variables, a PersonalInfoHandler
 * presenter and a PersonalInfoDb data model. The constructor receives every view located in the
 * layout but keeps only the root, seven text views and six dividers as fields; the image views,
 * toolbar and guideline arguments are accepted without being stored. Subclasses implement the two
 * setters, and the getters return the protected fields, which stay null until something assigns
 * them.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.PersonalInfoDb;
import com.lantemex.sharehubclientv3001.click.PersonalInfoHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class DetailBaseBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  public final View dividerSix;

  protected PersonalInfoHandler mPresenter;

  protected PersonalInfoDb mDataModel;

  /**
   * Views arrive by position, and each field takes the parameter of the same name. Swapping two
   * arguments of the same type still compiles but binds the wrong widget.
   */
  protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven,
      ReturnToolbar toolbar, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive,
      View guideline, View dividerSix) {
    // _localFieldCount sets how many observable objects the superclass can track for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
  }

  /**
   * Abstract; getPresenter reads mPresenter directly, so it reflects the value only if the
   * implementation assigns that field.
   */
  public abstract void setPresenter(PersonalInfoHandler presenter);

    public PersonalInfoHandler getPresenter() {
        return mPresenter;
    }

  /**
   * Abstract; as with the presenter, getDataModel returns mDataModel and depends on the
   * implementation assigning it.
   */
  public abstract void setDataModel(PersonalInfoDb dataModel);

    public PersonalInfoDb getDataModel() {
        return mDataModel;
    }

}
