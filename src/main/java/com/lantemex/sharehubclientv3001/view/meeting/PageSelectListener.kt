/*
 * Single-method callback through which a page selection reports an integer count.
 */
package com.lantemex.sharehubclientv3001.view.meeting

interface PageSelectListener {
    fun onPageSelected(count:Int)
}
