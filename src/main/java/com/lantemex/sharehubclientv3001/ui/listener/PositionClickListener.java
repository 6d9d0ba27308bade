/*
 * Click listener tied to a list position fixed at construction; each click forwards that position
 * and the clicked view to the callback's onItemClick.
 */
package com.lantemex.sharehubclientv3001.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(position, v);
    }

    public interface PositionClickCallback {
        void onItemClick(int position, View v);
    }
}
