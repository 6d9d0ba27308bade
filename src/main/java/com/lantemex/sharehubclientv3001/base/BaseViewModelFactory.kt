package com.lantemex.sharehubclientv3001.base

import android.app.Application
import androidx.databinding.a_2
import androidx.lifecycle.ViewModelProvider

/**
 * Neither constructor argument is kept.
 */
abstract class BaseViewModelFactory(db: a_2, application: Application) : ViewModelProvider.Factory {
}
