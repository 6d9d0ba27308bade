/*
 * Toolbar that shows its title in a TextView it adds itself, centered through Toolbar layout
 * gravity, while the built-in title is given a single space. Construction first reads the title
 * attribute, then builds the view, installs itself as the support action bar when its context is
 * an AppCompatActivity, and wires the navigation icon to the activity's back handling.
 * setCenterTitle changes the centered text afterwards.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lantemex.sharehubclientv3001.R;

public class CenterTitleToolbar extends Toolbar {

    private TextView titleView;
    private String title = "";

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Attributes are read first so the title field holds the XML value before the TextView
        // gets its text.
        readAttributes(context, attrs);
        titleView = new TextView(context);
        ActionBar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        titleView.setLayoutParams(lp);
        titleView.setTextColor(context.getResources().getColor(2131099767));
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(18);
        addView(titleView);
        // A blank built-in title keeps the toolbar's own title view from showing text next to the
        // centered one.
        setTitle(" ");
        setNavigationIcon(2131231119);
        // Only a context that is itself an AppCompatActivity gets this toolbar as its action bar;
        // a wrapped context skips this step.
        if (context instanceof AppCompatActivity){
            AppCompatActivity activity = (AppCompatActivity)context;
            activity.setSupportActionBar(this);
        }
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回按钮关闭当前Activity
                if(context instanceof Activity){
                    ((Activity)context).onBackPressed();
                }
            }
        });

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CenterTitleToolbar);
        // getString returns null when the attribute is absent, so title can be null and the
        // TextView then shows nothing.
        title = arr.getString(0);
        arr.recycle();
    }

    public void setCenterTitle(String title){
        this.title = title;
        // Guards calls made before the TextView exists; the field is updated either way.
        if (titleView!=null){
            titleView.setText(title);
        }
    }
}
