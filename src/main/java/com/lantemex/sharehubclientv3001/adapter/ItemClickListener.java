/*
 * Tap callbacks from ImageListAdapter: onItemSelect when drag is enabled, otherwise onItemClick.
 */
package com.lantemex.sharehubclientv3001.adapter;

public interface ItemClickListener {
    void onItemClick(int position);
    void onItemSelect(int position);
}
