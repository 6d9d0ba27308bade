/*
 * Gives a titled radio-tab group a listener that forwards tab changes to a ClassroomTabListener.
 */
package com.lantemex.sharehubclientv3001.model

import android.widget.RadioGroup
import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.ClassroomTabListener

class MeetingTypeViewModel(val title: String, private val classroomMeetingDetailView: ClassroomTabListener) : BaseObservable() {
    /**
     * Passes the checked button's view id through unchanged. When the group's selection is
     * cleared, RadioGroup reports -1.
     */
    val checkedListener = object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            classroomMeetingDetailView.onTabSelected(checkedId)
        }
    }
}
