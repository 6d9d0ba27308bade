/*
 * Contract RecordFragment implements to start loads, drive its refresh indicator and open record
 * details.
 */
package com.lantemex.sharehubclientv3001.view.record

import com.lantemex.sharehubclientv3001.model.LocationItemViewModel

interface RecordView {
    fun loadRecords(refresh: Boolean)
    fun startRefreshing()
    fun stopRefreshing()
    fun openRecordDetail(listItem: LocationItemViewModel)
}
