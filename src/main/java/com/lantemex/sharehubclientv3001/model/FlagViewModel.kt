/*
 * Immutable holder for a single enabled flag, bound by layouts.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class FlagViewModel(val isEnabled: Boolean) : BaseObservable() {
}
