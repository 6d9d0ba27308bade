/*
 * Singleton that shows long toasts using the context from the first getInstance call; later
 * contexts are ignored. Any exception from showing a toast is logged instead of thrown.
 */
package com.lantemex.sharehubclientv3001.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils instance;
    private Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils(context);
        }
        return instance;
    }

    public void showToast(String info) {
        try {
            Toast.makeText(context, info, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            LogUtils.error(StackTraceUtils.stackTraceToString(e));
        }
    }
}
