/*
 * Routes taps on the personal info screen. The phone binding tap opens BindPhoneActivity, and each
 * field tap opens EditPersonalInfoActivity with the editPersonalInfoKey extra naming that field.
 * The edit tap, the confirm dialog and the gender choice call back into the hosting
 * PersonalInfoActivity. Every field edit goes through startEdit, so all of them return to the
 * activity under the same request code and differ only in the key. The gender popup is held in
 * popupWindow between calls and cleared once an option is picked or the popup is cancelled.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.model.HighlightTextViewModel
import com.lantemex.sharehubclientv3001.view.cutsomView.ChoicePopup
import com.lantemex.sharehubclientv3001.view.personalInfo.BindPhoneActivity
import com.lantemex.sharehubclientv3001.view.personalInfo.EditPersonalInfoActivity
import com.lantemex.sharehubclientv3001.view.personalInfo.PersonalInfoActivity

class PersonalInfoHandler {
    /**
     * Null until the gender picker first builds a popup; both popup callbacks reset it to null, so
     * the next picker call builds a fresh one.
     */
    private var popupWindow: ChoicePopup? = null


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
     * Callers do the PersonalInfoActivity cast, so a view hosted anywhere else throws
     * ClassCastException before this runs.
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
    /**
     * Confirm goes through ConfirmClickListener to onConfirmed on the activity, while cancel uses
     * the shared no-op listener.
     */
    fun showConfirmDialog(view: View) {
        val confirmListener: DialogInterface.OnClickListener = ConfirmClickListener(view)
        val cancelListener: DialogInterface.OnClickListener = DismissClickListener.instance
        val dialog = DialogUtils.createConfirmCancelDialog(view.context, view.context.getString(2131689577), confirmListener, cancelListener)

        dialog.show()
    }
    fun showGenderPicker(view: View) {
        //gender picker
        val options = ArrayList<String>()
        // A tap on an option hands its label to the activity, which turns it into the sex code.
        options.add(view.context.getString(R.string.male))
        options.add(view.context.getString(R.string.female))


        // A popup still held from an earlier call is reused and shown again instead of building a
        // second one.
        if (popupWindow == null) {
            popupWindow = ChoicePopup(view.context, options.map { HighlightTextViewModel(it) }, { gender ->
                    (view.context as PersonalInfoActivity).setGender(gender)
                    // Dismiss and drop the popup after the choice, so a later tap rebuilds it with
                    // freshly loaded option labels.
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    popupWindow = null
                }, {
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    popupWindow = null
                }, false, true)
        }

        if (popupWindow != null) {
            // Shown at the bottom (Gravity.BOTTOM) of the view with the base_layout id in the root
            // view.
            popupWindow!!.showAt(view.rootView.findViewById(R.id.base_layout))
        }
    }
}
