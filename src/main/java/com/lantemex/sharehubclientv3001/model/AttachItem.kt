package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

/**
 * One attachment of a questionnaire question, shown from its saved path.
 */
class AttachItem(val savePath: String) : BaseObservable()
