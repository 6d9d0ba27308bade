/*
 * Builds preconfigured progress and alert dialogs. The confirm helpers feed fixed Chinese button
 * labels into buildAlertDialog, which alone decides which buttons appear. Dialogs are returned
 * without being shown, and setButtonColors only has an effect after a dialog is shown, because
 * AlertDialog creates its buttons then.
 */
package com.lantemex.sharehubclientv3001.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class DialogUtils {

    public static ProgressDialog createProgressDialog(String message, Context context){
        // The message becomes the title. The spinner can still be cancelled with the back key, but
        // not by a touch outside it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return dialog;
    }

    public static AlertDialog createConfirmDialog(Context context, String message,
                                               DialogInterface.OnClickListener callback){
        // Only a positive button is added, because the negative text and listener are null; icon 0
        // means no icon.
        return buildAlertDialog(context, message, 0,
                "确认", callback, null, null);
    }

    public static AlertDialog createConfirmCancelDialog(Context context, String message,
                                                     DialogInterface.OnClickListener callback,
                                                     DialogInterface.OnClickListener callback2){
        return buildAlertDialog(context, message, 0,
                "确认", callback, "取消", callback2);
    }

    public static AlertDialog buildAlertDialog(Context context, String message, int icon,
        String positiveText, DialogInterface.OnClickListener positiveClick,
                                String negativeText, DialogInterface.OnClickListener negativeClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);

        // 0 is treated as no icon, since it is not a valid resource id.
        if (icon != 0)
            builder.setIcon(icon);

        // A button is added only when both its text and its listener are non-null, so a null
        // listener leaves that button out entirely.
        if (positiveText != null && positiveClick != null)
            builder.setPositiveButton(positiveText, positiveClick);
        if (negativeText != null && negativeClick != null)
            builder.setNegativeButton(negativeText, negativeClick);
        // The dialog is not cancelable, so back presses and outside touches do nothing and a
        // button is the only way to close it. With both buttons left out, the user cannot close it
        // at all.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public static AlertDialog buildViewDialog(Context context, View view,
                                              String positiveText, DialogInterface.OnClickListener positiveClick,
                                              String negativeText, DialogInterface.OnClickListener negativeClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        if (positiveText != null && positiveClick != null)
            builder.setPositiveButton(positiveText, positiveClick);
        if (negativeText != null && negativeClick != null)
            builder.setNegativeButton(negativeText, negativeClick);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public static void setButtonColors(AlertDialog dialog, int positiveColor, int negativeColor){
        if (dialog == null)
            return;
        // getButton returns null until the dialog has been shown, so call this after show().
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Returning here means a dialog with only a negative button gets no colour at all.
        if (btnPositive == null)
            return;
        btnPositive.setTextColor(positiveColor);

        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btnNegative == null)
            return;
        btnNegative.setTextColor(negativeColor);
    }
}
