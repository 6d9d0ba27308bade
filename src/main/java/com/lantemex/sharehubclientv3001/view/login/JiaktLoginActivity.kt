/*
 * Shows a screen by inflating the activity_jiakt_login layout when the activity is created, with
 * no other logic or state.
 */
package com.lantemex.sharehubclientv3001.view.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.lantemex.sharehubclientv3001.R

class JiaktLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jiakt_login)
    }

}
