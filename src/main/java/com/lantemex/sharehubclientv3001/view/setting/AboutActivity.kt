/*
 * Shows the about screen by inflating its layout through data binding. It attaches a
 * WebLinkHandler as the presenter model and a VersionInfo as the app model. Both VersionInfo
 * arguments come from the app's version name.
 */
package com.lantemex.sharehubclientv3001.view.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.AppBinding
import com.lantemex.sharehubclientv3001.model.VersionInfo
import com.lantemex.sharehubclientv3001.click.WebLinkHandler
import com.lantemex.sharehubclientv3001.util.CommonUtils2

class AboutActivity : BaseAppCompatActivity() {

    private lateinit var aboutActivityDB: VersionInfo

    private lateinit var binding: AppBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the layout's generated binding is an AppBinding; any other type throws
        // ClassCastException when the screen opens.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_about) as AppBinding
        binding.setPresenterModel(WebLinkHandler())

        aboutActivityDB = VersionInfo(
            CommonUtils2.getAppVersionName(this),
            CommonUtils2.getAppVersionName(this)
        )

        binding.setAppModel(aboutActivityDB)
    }
}
