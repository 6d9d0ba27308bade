package com.lantemex.sharehubclientv3001.view.personalInfo

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.FormBinding
import com.lantemex.sharehubclientv3001.click.BindPhoneClickHandler
import com.lantemex.sharehubclientv3001.model.BindPhoneState
import com.lantemex.sharehubclientv3001.viewmodel.BindPhoneViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.BindPhoneViewModelFactory

/**
 * Binds a new phone number: the code text sends a verify code to the number typed, the confirm
 * button sends number and code, and the screen closes once the server accepts them.
 */
class BindPhoneActivity : BaseAppCompatActivity(), BindPhoneView {

    private lateinit var bindPhoneViewModel: BindPhoneViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FormBinding>(this, R.layout.activity_bind_phone)
        val bindPhoneState = BindPhoneState()
        binding.setUser(bindPhoneState)
        binding.setItem(BindPhoneClickHandler())
        bindPhoneViewModel = ViewModelProvider(screenViewModelStore, BindPhoneViewModelFactory(bindPhoneState, application, this))
            .get(BindPhoneViewModel::class.java)
    }

    fun sendVerifyCode() {
        bindPhoneViewModel.sendVerifyCode()
    }

    fun bindPhone() {
        bindPhoneViewModel.updateMobile()
    }

    fun navigateBack() {
        finish()
    }

    override fun close() {
        finish()
    }
}
