package com.lantemex.sharehubclientv3001.model

import androidx.databinding.Bindable
import androidx.databinding.BaseObservable

/**
 * The user shown on the personal info screen. The layout reads its rows by position: valueTwo is
 * the mobile, status the sex code (0 unknown, 1 male, 2 female), valueFour the nickname,
 * valueFive the job, valueSix the organisation and valueSeven the department.
 */
class PersonalInfoDb : BaseObservable() {

    @get:Bindable
    var portraitUrl: String? = null
        private set

    @get:Bindable
    var valueTwo: String? = null
        private set

    @get:Bindable
    var status: Int = 0
        private set

    @get:Bindable
    var valueFour: String? = null
        private set

    @get:Bindable
    var valueFive: String? = null
        private set

    @get:Bindable
    var valueSix: String? = null
        private set

    @get:Bindable
    var valueSeven: String? = null
        private set

    fun updateAvatar(avatarUrl: String?) {
        portraitUrl = avatarUrl
        notifyPropertyChanged(50)
    }

    fun setMobile(mobile: String?) {
        valueTwo = mobile
        notifyPropertyChanged(123)
    }

    fun setSex(sex: Int) {
        status = sex
        notifyPropertyChanged(47)
    }

    fun setNickName(nickName: String?) {
        valueFour = nickName
        notifyPropertyChanged(24)
    }

    fun setJob(job: String?) {
        valueFive = job
        notifyPropertyChanged(114)
    }

    fun setOrgName(orgName: String?) {
        valueSix = orgName
        notifyPropertyChanged(115)
    }

    fun setDepartment(departmentName: String?) {
        valueSeven = departmentName
        notifyPropertyChanged(94)
    }
}
