/*
 * Immutable pair of date and week strings, typed as TimeRangeBase.
 */
package com.lantemex.sharehubclientv3001.model

class DateWeek(
    val date: String,
    val week: String) : TimeRangeBase()
