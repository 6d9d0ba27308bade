/*
 * Observable that exposes the current version string as a read-only property.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class VersionInfo(
    val currentVersion: String,
    newVersion: String) : BaseObservable()
