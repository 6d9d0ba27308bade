package com.lantemex.sharehubclientv3001.view.cutsomView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Picture shown in the start list's place until the first board is found.
 */
class RefreshImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
