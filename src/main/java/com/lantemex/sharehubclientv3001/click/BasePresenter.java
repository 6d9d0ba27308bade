/*
 * Finishes the activity that owns a clicked view.
 */
package com.lantemex.sharehubclientv3001.click;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BasePresenter
{
    public void close(View view)
    {
         // Throws ClassCastException unless the view's Context is an AppCompatActivity.
         AppCompatActivity activity= (AppCompatActivity) view.getContext();
         activity.finish();
    }
}
