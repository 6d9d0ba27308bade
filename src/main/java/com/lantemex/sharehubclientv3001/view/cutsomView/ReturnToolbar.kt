package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lantemex.sharehubclientv3001.R

class ReturnToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {
    init {
        setNavigationIcon(R.drawable.ic_back)
        // Inside a themed wrapper the toolbar reaches the wrapped activity instead. Any other
        // context causes a cast failure. The title it shows then is marked as set, so that once the
        // activity is created AppCompat does not put the activity's title over one the binding set.
        if (context is AppCompatActivity) {
            context.setSupportActionBar(this)
            context.supportActionBar!!.title = title
        } else if (context is ContextThemeWrapper) {
            (context.baseContext as AppCompatActivity).setSupportActionBar(this)
            (context.baseContext as AppCompatActivity).supportActionBar!!.title = title
        }
        setNavigationOnClickListener(BackClickListener(context))
    }
    private class BackClickListener(val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Back goes to the same activity that was used to install the action bar.
            when (context) {
                is AppCompatActivity -> context.onBackPressed()
                is ContextThemeWrapper -> (context.baseContext as AppCompatActivity).onBackPressed()
            }
        }
    }
}
