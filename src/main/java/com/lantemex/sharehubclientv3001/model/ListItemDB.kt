package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

/**
 * Base of the member list rows: FlagItem headers and MemberItem members.
 */
open class ListItemDB : BaseObservable()
