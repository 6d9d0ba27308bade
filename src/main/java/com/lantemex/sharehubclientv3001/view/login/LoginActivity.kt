/*
 * Runs the login screen and acts as its LoginView. It binds the layout to a LoginModel and a
 * LoginHandler, then obtains a LoginViewModel through a factory, and the click methods forward to
 * that view model. On creation it first tries to skip login with a stored token. If the screen
 * stays open, it shows a per-version privacy consent dialog and sets up the clickable privacy
 * text. One progress dialog is kept across calls, retitled for each action and hidden by
 * hideLoading.
 */
package com.lantemex.sharehubclientv3001.view.login

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.lantemex.sharehubclientv3001.MyApplication
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.AbstractEditFormBinding
import com.lantemex.sharehubclientv3001.click.LoginHandler
import com.lantemex.sharehubclientv3001.model.LoginModel
import com.lantemex.sharehubclientv3001.util.AgreementText
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.util.LinkUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.main.MainActivity
import com.lantemex.sharehubclientv3001.viewmodel.LoginViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.LoginViewModelFactory

class LoginActivity : BaseAppCompatActivity(), LoginView {

    /**
     * Created on the first showMessage and reused after that; hideLoading only dismisses it, so it
     * is never rebuilt.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Built on the first showPrivacyDialog; the agree click handler dismisses the dialog through
     * this field.
     */
    private var privacyDialog: AlertDialog? = null
    /**
     * Assigned in onCreate, before the click callbacks that use it can run.
     */
    private lateinit var loginViewModel: LoginViewModel

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(type: Int) {
        // Type 0 selects the first message and any other value selects the second.
        val message = if (type == 0) "\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801"
        else "\u6b63\u5728\u767b\u5f55"
        if (progressDialog == null) {
            // 为空表示第一次弹，肯定会显示
            progressDialog = DialogUtils.createProgressDialog(message, this)
        } else {
            // Later calls only change the existing dialog's title, and the dialog is then shown
            // again below.
            progressDialog?.setTitle(message)
        }
        progressDialog?.show()
    }

    override fun onLoginClick() {
        loginViewModel.login()
    }

    override fun onSendCodeClick() {
        loginViewModel.sendVerifyCode()
    }

    override fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<AbstractEditFormBinding>(this, R.layout.activity_login)
        binding.viewModel = LoginModel(this)
        // The model and the presenter both receive this activity, so the binding reaches the
        // LoginView methods defined here.
        binding.setPresenter(LoginHandler(this))

        // binding.viewModel was assigned just above, so the non-null assertion holds here.
        val factory = LoginViewModelFactory(binding.viewModel!!, this, application)
        // The view model is scoped to screenViewModelStore from the base activity, and the factory
        // builds it from the bound model, this view and the application.
        loginViewModel = ViewModelProvider(screenViewModelStore, factory).get(LoginViewModel::class.java)

        // finish() in autoLogin does not return from onCreate, so the check below skips the
        // privacy dialog and text setup once this screen is finishing.
        autoLogin()
        if (isFinishing) return
        showPrivacyDialog()
        initPrivacyText()
    }

    /**
     * 如果上次登录成功过，直接跳转到主页
     */
    private fun autoLogin() {
        // A non-empty saved token counts as a previous successful login and is given to ApiClient
        // before MainActivity starts. With no token, the screen stays open for a manual login.
        val sp = SharedPreferencesUtils.getInstance(this, "login")
        val token: String = sp.getString("token", "")
        if (!TextUtils.isEmpty(token)) {
            ApiClient.getInstance().setToken(token)
            val loginIntent = Intent(this, MainActivity::class.java)
            startActivity(loginIntent)
            finish()
        }
    }

    /**
     * 初始化隐私协议文本
     */
    private fun initPrivacyText() {
        val tvPrivacy = findViewById<TextView>(R.id.tv_privacy)
        tvPrivacy.text = AgreementText.getPrivacyAgreementText()
        tvPrivacy.movementMethod = LinkUtils.getInstance(this)
    }

    /**
     * 弹出隐私协议确认弹框
     */
    private fun showPrivacyDialog() {
        // The dialog is skipped only when the saved version name equals the current one, so each
        // new app version name asks for consent again.
        val preVersion: String = SharedPreferencesUtils.getInstance(this).getString("showPrivacyVersionCode", "")
        val version = CommonUtils2.getAppVersionName(this)
        if (preVersion == version) {
            return
        }
        val view = layoutInflater.inflate(R.layout.dialog_privacy, null, false)
        view.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // Agreeing stores the current version name, which suppresses the dialog on later
            // launches of the same version.
            SharedPreferencesUtils.getInstance(this).putString("showPrivacyVersionCode", CommonUtils2.getAppVersionName(this))
            privacyDialog?.dismiss()
        }
        // Declining exits the whole app through MyApplication rather than closing only this
        // screen.
        view.findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            (application as MyApplication).exitApp()
        }
        val tvPrivacy = view.findViewById<TextView>(R.id.tv_privacy_hint)
        tvPrivacy.text = AgreementText.getAgreementHint()
        tvPrivacy.movementMethod = LinkUtils.getInstance(this)

        // The dialog wraps the view inflated on the first call and is created only once per
        // activity instance.
        if (privacyDialog == null) {
            privacyDialog = DialogUtils.buildViewDialog(this, view, null, null, null, null)
        }
        privacyDialog?.show()
    }
}
