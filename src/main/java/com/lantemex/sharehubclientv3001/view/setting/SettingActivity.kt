/*
 * Shows the settings screen through data binding and wires a SettingNavigator as presenter, so
 * layout click expressions are routed to it.
 */
package com.lantemex.sharehubclientv3001.view.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.AbstractProgressBinding
import com.lantemex.sharehubclientv3001.click.SettingNavigator

class SettingActivity : BaseAppCompatActivity() {

    private lateinit var binding: AbstractProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置数据绑定与点击事件关联
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_setting) as AbstractProgressBinding
        // A fresh navigator is set on each creation.
        binding.setPresenter(SettingNavigator())

    }
}
