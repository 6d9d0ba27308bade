/*
 * Abstract factory base taking the same arguments as BaseViewModel. Each subclass must supply
 * create.
 */
package com.lantemex.sharehubclientv3001.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider

abstract class BaseViewModelFactory(db: Any, application: Application) : ViewModelProvider.Factory {
}
