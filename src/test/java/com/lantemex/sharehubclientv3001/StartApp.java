package com.lantemex.sharehubclientv3001;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lantemex.sharehubclientv3001.meeting.BoardCase;
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;


/**
 * The start command (see README): starts the stand-ins on 127.0.0.1, then the manifest's launcher
 * activity under the manifest's Application, as Android would, plays the user's steps
 * (-Dstart.steps), following the activities the app starts, and saves what the screen then shows as
 * a PNG (-Dstart.out, default target/screen.png) and its visible views as text.
 * Not part of the test run: surefire runs it only when named with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends BoardCase {

    @Before
    public void printSmsCodes() {
        // Printed so a person running the command can read the code sent to a phone.
        state.setSmsListener((phone, code) -> System.out.println("SMS to " + phone + ": " + code));
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first launcher activity found; a manifest with none fails here with an index error.
        String name = found.get(0).activityInfo.name;
        Activity activity = startActivity(launcher.setClassName(RuntimeEnvironment.getApplication(), name));
        System.out.println("Started " + name + " under " + RuntimeEnvironment.getApplication().getClass().getName());
        // What a user does next, one step after another (see README): dialog:ID taps a view of the
        // dialog on top, click:ID taps a view, type:ID:TEXT types, code:ID:PHONE types the SMS code
        // that the stand-in sent to that phone, pullup drags the pull-to-refresh list up, board
        // answers the app's mDNS browse with the board stand-in, wait:SECONDS lets the app work.
        for (String step : System.getProperty("start.steps", "dialog:tv_agree").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The limit of 3 keeps colons in TEXT. For example, "type:name:a:b" types "a:b".
            String[] part = step.split(":", 3);
            System.out.println("Step " + step);
            switch (part[0]) {
                case "dialog":
                    // Needs a dialog to have been shown; an unknown id gives findViewById a 0 and
                    // a null view.
                    ShadowDialog.getLatestDialog().findViewById(id(part[1])).performClick();
                    break;
                case "click":
                    activity.findViewById(id(part[1])).performClick();
                    break;
                case "type":
                    ((TextView) activity.findViewById(id(part[1]))).setText(part[2]);
                    break;
                case "code":
                    ((TextView) activity.findViewById(id(part[1]))).setText(state.lastSmsCode(part[2]));
                    break;
                case "pullup":
                    pullUp(Views.find(activity.getWindow().getDecorView(), RefreshLayout.class).get(0));
                    break;
                case "board":
                    deliverBoard();
                    break;
                case "wait":
                    // Ends early once an activity start is pending, so the code below can follow
                    // it.
                    for (long end = System.currentTimeMillis() + 1000L * Integer.parseInt(part[1]);
                         System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null; ) {
                        settle();
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            // Only one started activity is followed per step.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = startActivity(next);
            }
        }
        File out = new File(System.getProperty("start.out", "target/screen.png")).getAbsoluteFile();
        save(activity, out);
        System.out.println("Screen of " + activity.getClass().getName() + " saved to " + out);
        System.out.println("Visible views:");
        System.out.print(Views.dump(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            System.out.print(Views.dump(dialog.getWindow().getDecorView()));
        }
    }

    private static Activity startActivity(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = launch(cls, intent);
        settle();
        return activity;
    }

    private static int id(String name) {
        // getIdentifier returns 0 for an unknown name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Draws the activity's window and, on top of it, a dialog that is showing. */
    static void save(Activity activity, File out) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The window must already be laid out; Android's createBitmap throws on a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Parts of the window that draw nothing come out white in the PNG, not transparent.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Black at alpha 0x66 (about 40 %) dims the window beneath the dialog.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the dialog. For example, a 720 px window and a 600 px dialog shift it 60 px
            // right.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
