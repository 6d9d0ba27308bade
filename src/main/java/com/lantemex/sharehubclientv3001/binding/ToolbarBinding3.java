/*
 * Abstract binding base that holds an AppViewModel and an AppointmentClickHandler and exposes the
 * primary and secondary buttons as public fields. Subclasses implement the two setters, and the
 * getters return whatever those setters stored in the protected fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.AppViewModel;
import com.lantemex.sharehubclientv3001.click.AppointmentClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarBinding3 extends ViewDataBinding {
  protected AppViewModel appViewModel;

  protected AppointmentClickHandler deviceViewModel;

  public final Button primaryButton;

  public final Button secondaryButton;

  /**
   * Receives the layout's full view set, but keeps only the two buttons as fields.
   */
  protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, ReturnToolbar toolbar, TextView scanBarcode,
      TextView scanBarcode2, TextView searchCode, TextView brand, TextView model, TextView modelName,
      View topDivider, View departmentDivider1, View departmentDivider2, View anchorDivider,
      View modelDivider1, View modelDivider2, View bottomDivider) {
    // _localFieldCount tells the base class how many observed fields a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setDeviceViewModel(AppointmentClickHandler deviceViewModel);

    public AppointmentClickHandler getDeviceViewModel() {
        return deviceViewModel;
    }

  public abstract void setAppViewModel(AppViewModel appViewModel);

    public AppViewModel getAppViewModel() {
        return appViewModel;
    }

}
