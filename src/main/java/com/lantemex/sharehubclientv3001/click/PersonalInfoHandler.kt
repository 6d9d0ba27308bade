package com.lantemex.sharehubclientv3001.click

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.view.cutsomView.OnSelectListener
import com.lantemex.sharehubclientv3001.view.cutsomView.SelectPopup
import com.lantemex.sharehubclientv3001.view.personalInfo.BindPhoneActivity
import com.lantemex.sharehubclientv3001.view.personalInfo.EditPersonalInfoActivity
import com.lantemex.sharehubclientv3001.view.personalInfo.PersonalInfoActivity

/**
 * Every public method casts the view's context to a specific activity and throws
 * ClassCastException if the view sits in any other host.
 */
class PersonalInfoHandler {
    /**
     * Kept across clicks so a second tap shows the popup that already exists instead of building
     * another.
     */
    private var popupWindow: PopupWindow? = null


    fun onBindPhoneClick(view: View) {
        val intent = Intent(view.context, BindPhoneActivity::class.java)
        view.context.startActivity(intent)
    }
    fun onEditClick(view: View) {
        (view.context as PersonalInfoActivity).onEditRequested()
    }
    fun onOrgNameClick(view: View) {
        startEdit(view.context as PersonalInfoActivity, "orgName")
    }
    /**
     * The key tells the edit screen which field to change. The result comes back to the activity's
     * onActivityResult under request code 10086.
     */
    private fun startEdit(activity: PersonalInfoActivity, key: String) {
        val intent = Intent(activity, EditPersonalInfoActivity::class.java)
        intent.putExtra("editPersonalInfoKey", key)
        activity.startActivityForResult(intent, 10086)
    }
    fun onJobClick(view: View) {
        startEdit(view.context as PersonalInfoActivity, "job")
    }
    fun onNickNameClick(view: View) {
        startEdit(view.context as PersonalInfoActivity, "nickName")
    }
    fun onDepartmentClick(view: View) {
        startEdit(view.context as PersonalInfoActivity, "departmentName")
    }
    fun showConfirmDialog(view: View) {
        // Confirm calls back into the activity; cancel uses the shared no-op listener.
        val confirmListener: DialogInterface.OnClickListener = ConfirmClickListener(view)
        val cancelListener: DialogInterface.OnClickListener = DismissClickListener.instance
        val dialog = DialogUtils.createConfirmCancelDialog(view.context, view.context.getString(2131689577), confirmListener, cancelListener)

        dialog.show()
    }
    fun showGenderPicker(view: View) {
        //gender picker
        val options = ArrayList<String>()
        // Option order matters: onSelect reads options[index], so the index from the popup must be
        // 0 or 1.
        options.add(view.context.getString(R.string.male))
        options.add(view.context.getString(R.string.female))


        // The popup is built only when none exists. The select and cancel paths both null it, so
        // the next tap builds a fresh one.
        if (popupWindow == null) {
            popupWindow = SelectPopup.create(view.context, view.context.getString(2131689901), options, object : OnSelectListener {

                override fun onSelect(index: Int) {
                    (view.context as PersonalInfoActivity).setGender(options[index])
                    // Dismiss before clearing the reference, or the shown window can no longer be
                    // reached.
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    popupWindow = null
                }

                override fun cancel() {
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    popupWindow = null
                }
            })
        }

        if (popupWindow != null) {
            // 80 is Gravity.BOTTOM, so the popup is anchored at the bottom of the view with the
            // base_layout id in the root view.
            popupWindow!!.showAtLocation(view.rootView.findViewById(R.id.base_layout), 80, 0, 0)
        }
    }
}
