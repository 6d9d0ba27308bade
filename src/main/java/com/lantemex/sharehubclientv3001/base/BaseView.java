/*
 * Contract for screens: show an int message, hide loading, supply a Context.
 */
package com.lantemex.sharehubclientv3001.base;

import android.content.Context;

public interface BaseView
{
    void showMessage(int message);
    void hideLoading();
    Context getContext();
}
