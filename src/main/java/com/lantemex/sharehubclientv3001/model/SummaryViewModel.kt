package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class SummaryViewModel(
        val classroomOrMeetingName: String,
        val teacherName: String,
        val personCount: String,
        val isFavorite: Boolean
) : BaseObservable() {
}
