/*
 * Callbacks for FileListAdapter's row menu, each given the row's position.
 */
package com.lantemex.sharehubclientv3001.adapter;

public interface GroupActionListener {
    void onFirstAction(int position);
    void onSecondAction(int position);
    void onThirdAction(int position);
}
