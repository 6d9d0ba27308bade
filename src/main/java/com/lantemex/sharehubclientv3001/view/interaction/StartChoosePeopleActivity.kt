/*
 * Only inflates the activity_start_choose_people layout; it has no state, view model or event
 * handling of its own.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lantemex.sharehubclientv3001.R

class StartChoosePeopleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_choose_people)
    }
}
