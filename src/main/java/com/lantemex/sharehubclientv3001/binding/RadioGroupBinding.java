/*
 * Abstract data-binding base for a layout with three image views, four radio buttons in one radio
 * group, a ReturnToolbar and two plain views, holding a MeetingRoomHandler and a
 * MeetingRoomBinding as variables. The constructor takes the views under their layout names and
 * stores them under numbered fields. Subclasses implement the two setters, and the getters return
 * the stored fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MeetingRoomBinding;
import com.lantemex.sharehubclientv3001.click.MeetingRoomHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioGroup radioGroup;
    public final ReturnToolbar toolbar;
    public final View firstView;
    public final View secondView;
    // variables
    protected MeetingRoomHandler handler;
    protected MeetingRoomBinding meetingRoom;
    /**
     * Parameters map to fields in order: mic, video and more become imageView1 to imageView3;
     * permitted, prohibited, autoPermit and autoProhibited become radioButton1 to radioButton4;
     * line and view become firstView and secondView.
     */
    protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout chooseControl, android.widget.ImageView mic, android.widget.ImageView video, android.widget.ImageView more, android.widget.RadioButton permitted, android.widget.RadioButton prohibited, android.widget.RadioButton autoPermit, android.widget.RadioButton autoProhibited, android.widget.RadioGroup radioGroup, com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar toolbar, android.view.View line, android.view.View view) {
        super(_bindingComponent, _root, _localFieldCount);
        imageView1 = mic;
        imageView2 = video;
        imageView3 = more;
        radioButton1 = permitted;
        radioButton2 = prohibited;
        radioButton3 = autoPermit;
        radioButton4 = autoProhibited;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
        firstView = line;
        secondView = view;
    }
    public abstract void setHandler(MeetingRoomHandler Handler);

    /**
     * Both getters return null until a subclass setter assigns the protected field.
     */
    public MeetingRoomHandler getHandler() {
        return handler;
    }

    public abstract void setMeetingRoom(MeetingRoomBinding MeetingRoom);

    public MeetingRoomBinding getMeetingRoom() {
        return meetingRoom;
    }

}
