package com.lantemex.sharehubclientv3001.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's date as yyyy-MM-dd, the form the task list's date range is sent in.
 */
fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
