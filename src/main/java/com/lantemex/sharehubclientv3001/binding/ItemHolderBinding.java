/*
 * Abstract data-binding base that carries one MeetingListBinding variable for a layout: a subclass
 * implements setMeetingList to store it and update its views, and getMeetingList returns the
 * stored field, which is null until then.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MeetingListBinding;

public abstract class ItemHolderBinding extends ViewDataBinding {

    // variables
    protected MeetingListBinding meetingList;
    protected ItemHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setMeetingList(MeetingListBinding MeetingList);

    public MeetingListBinding getMeetingList() {
        return meetingList;
    }

}
