/*
 * Robolectric tests that drive the meeting room, its control screen and its screenshot panel
 * against a stub board server, then check what the board reports. Each test opens a room with its
 * own phone number and acts through real views. The helpers write files into the app's files
 * directory, feed them to the share panel as a picker result, and fake taps, long-press drags and
 * clicks in the popup shown last. Assertions poll with await until the board's window list and the
 * view tree agree. The Gallery shadow keeps a static record of saved screenshot paths that the
 * screenshot test reads.
 */
package com.lantemex.sharehubclientv3001.meeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.binding.FourItemBinding;
import com.lantemex.sharehubclientv3001.binding.RadioGroupBinding;
import com.lantemex.sharehubclientv3001.model.AppDatabase;
import com.lantemex.sharehubclientv3001.model.ThumbnailItem;
import com.lantemex.sharehubclientv3001.view.meeting.BigScreenShootFragment;
import com.lantemex.sharehubclientv3001.view.meeting.ControlActivity2;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity;
import com.lantemex.sharehubclientv3001.view.meeting.ShareFragment;
import com.lantemex.sharehubclientv3001.view.share.ShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sharehub.stub.BoardServer;

/**
 * What the chair puts on the board from the meeting room: files from the share panel and
 * from another app, the board's windows driven from the control screen, and screenshots
 * of the board listed and deleted.
 */
@Config(shadows = BoardContentTest.Gallery.class)
public class BoardContentTest extends BoardCase {

    /** The host's part: the system gallery, which under Robolectric cannot decode the saved JPEG. */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Paths handed to insertImage, in call order; static so a test can read them without
         * holding the shadow instance.
         */
        static final List<String> added = new ArrayList<>();

        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            // Records the path and returns null instead of a content URI, so the real gallery code
            // never tries to decode the image.
            added.add(path);
            return null;
        }
    }

    @Test
    public void sharePanelAndSendFromAnotherAppShowFilesOnBoard() throws Exception {
        // A distinct phone number per test keeps each room's user apart.
        MeetingRoomActivity room = openRoom("13800000021");
        File plan = share(room, "plan.docx");
        // Waits until the board holds exactly one window and that window is the shared file.
        await(() -> board.windows().size() == 1 && "plan.docx".equals(board.windows().get(0).get("fileName")));
        Map<String, Object> window = board.windows().get(0);
        assertEquals(3, window.get("type"));
        // The board stores uploads under the window's userId and instance; the bytes must match
        // the local file exactly.
        assertArrayEquals(Files.readAllBytes(plan.toPath()),
                board.file((String) window.get("userId"), (String) window.get("instance")));

        File notes = file("notes.docx");
        Intent send = new Intent(Intent.ACTION_SEND);
        // A send from another app carries the file as a raw file URI in the clip data, with an
        // empty label.
        send.setClipData(ClipData.newRawUri("", Uri.fromFile(notes)));
        ShareActivity other = launch(ShareActivity.class, send);
        other.findViewById(R.id.login_button).performClick();
        // The second upload is appended, so it appears at index 1 after plan.docx.
        await(() -> board.windows().size() == 2 && "notes.docx".equals(board.windows().get(1).get("fileName")));
        assertEquals(3, board.windows().get(1).get("type"));
    }

    @Test
    public void controlScreenHidesShowsMovesAndClosesWindowsOnBoard() throws Exception {
        // Starts a fresh board on port 0, which picks a free port, and points the app at that port
        // through the system property before the room opens.
        board = BoardServer.start(0, "Room 1", SERIAL, null, true);
        System.setProperty("sharehub.board.port", String.valueOf(board.wsPort()));
        MeetingRoomActivity room = openRoom("13800000022");
        share(room, "a.pdf", "b.pdf");
        await(() -> board.windows().size() == 2);
        // imageView2 in the room's binding opens the control screen; the started intent is then
        // launched as a real activity.
        ReflectionHelpers.<RadioGroupBinding>getField(room, "binding").imageView2.performClick();
        ControlActivity2 control = launch(ControlActivity2.class, shadowOf(room).getNextStartedActivity());
        // The screen shown is the first child of layout_container, and each board window is one
        // child view of it.
        ViewGroup screen = (ViewGroup) ((ViewGroup) control.findViewById(R.id.layout_container)).getChildAt(0);
        await(() -> screen.getChildCount() == 2);

        // Tap the first window, then "hide" in its menu.
        tap(screen.getChildAt(0));
        menuIcon(1).performClick();
        // A hidden window is flagged on the board and its view leaves the screen, so 2 children
        // drop to 1.
        await(() -> board.windows().get(0).get("hidden").equals(true) && screen.getChildCount() == 1);

        // The layout menu's switch hides all, then shows all.
        control.findViewById(R.id.iv_avatar).performClick();
        // In the layout menu, icon 3 toggles: the first click hides every window, the second shows
        // them all again.
        menuIcon(3).performClick();
        await(() -> board.windows().stream().allMatch(w -> w.get("hidden").equals(true)) && screen.getChildCount() == 0);
        menuIcon(3).performClick();
        await(() -> board.windows().stream().noneMatch(w -> w.get("hidden").equals(true)) && screen.getChildCount() == 2);

        // Dragging the first window onto the second swaps them; "move" in a window's menu puts it
        // on the second screen.
        drag(screen, screen.getChildAt(0), screen.getChildAt(1));
        // The control screen's own list of first-screen items, used to check that it matches the
        // board's order after the swap.
        List<?> shown = ReflectionHelpers.getField(control, "primaryItems");
        await(() -> board.windows().get(0).get("fileName").equals("b.pdf")
                && ((ThumbnailItem) shown.get(0)).getName().equals(board.windows().get(0).get("instance")));
        tap(screen.getChildAt(0));
        // Icon 2 is "move"; the window then belongs to screen 1 on the board.
        menuIcon(2).performClick();
        control.findViewById(R.id.rb_secondary).performClick();
        // Read again after switching to the second screen, because the container's first child is
        // then that screen's view.
        ViewGroup second = (ViewGroup) ((ViewGroup) control.findViewById(R.id.layout_container)).getChildAt(0);
        await(() -> board.windows().get(1).get("fileName").equals("b.pdf") && board.windows().get(1).get("screen").equals(1)
                && screen.getChildCount() == 1 && second.getChildCount() == 1);

        // The users menu hides, shows, then closes all of the user's windows on the screen shown.
        for (int entry : new int[] {R.id.menuEnable, R.id.menuDisable, R.id.menuDelete}) {
            control.findViewById(R.id.iv_user).performClick();
            View users = popup();
            // The popup is never laid out by a window, so it is measured and laid out at 600 by
            // 1200 here; without this the recycler view has no child rows to click.
            users.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            users.layout(0, 0, 600, 1200);
            ((ViewGroup) users.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.floatImageView).performClick();
            // The entry is clicked in the newest popup, the per-user menu opened by the row's
            // float icon.
            popup().findViewById(entry).performClick();
            // menuEnable is expected to leave the windows hidden and menuDisable to show them, so
            // each step checks the matching state and child count.
            boolean hidden = entry == R.id.menuEnable;
            if (entry != R.id.menuDelete) {
                await(() -> board.windows().get(1).get("hidden").equals(hidden) && second.getChildCount() == (hidden ? 0 : 1));
                // Only the shown (second) screen is affected; the first screen's window stays
                // visible.
                assertEquals(false, board.windows().get(0).get("hidden"));
            }
        }
        // After menuDelete the user's window on the second screen is gone and only a.pdf remains.
        await(() -> board.windows().size() == 1 && second.getChildCount() == 0);
        assertEquals("a.pdf", board.windows().get(0).get("fileName"));

        // A new window moved to the second screen; "close" in its menu there closes it, not the
        // first screen's window.
        share(room, "c.pdf");
        // Switches back to the first screen so the new c.pdf window appears there as its second
        // child.
        control.findViewById(R.id.rb_primary).performClick();
        await(() -> board.windows().size() == 2 && screen.getChildCount() == 2);
        tap(screen.getChildAt(1));
        menuIcon(2).performClick();
        control.findViewById(R.id.rb_secondary).performClick();
        await(() -> second.getChildCount() == 1);
        tap(second.getChildAt(0));
        // Icon 0 is "close"; opened from the second screen, it closes c.pdf and leaves a.pdf.
        menuIcon(0).performClick();
        await(() -> board.windows().size() == 1 && second.getChildCount() == 0);
        assertEquals("a.pdf", board.windows().get(0).get("fileName"));

        // A screen of 21 windows has no grid: the control screen holds them all and places none.
        control.findViewById(R.id.rb_primary).performClick();
        // Twenty new files plus a.pdf make 21 windows.
        String[] pages = new String[20];
        for (int i = 0; i < pages.length; i++) pages[i] = "page" + i + ".pdf";
        share(room, pages);
        await(() -> board.windows().size() == 21 && screen.getChildCount() == 21);
        // The 21st view exists but was never sized, so its width is 0.
        assertEquals(0, screen.getChildAt(20).getWidth());
    }

    @Test
    public void screenshotsComeFromBoardAreListedAndDeleted() throws Exception {
        MeetingRoomActivity room = openRoom("13800000023");
        // btnFit shows the screenshot panel.
        room.findViewById(R.id.btnFit).performClick();
        BigScreenShootFragment shots = fragment(room, BigScreenShootFragment.class);
        RecyclerView list = shots.getView().findViewById(R.id.recycler_view);
        // Each click of image_view2 takes one screenshot from the board and adds one list item.
        shots.getView().findViewById(R.id.image_view2).performClick();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        shots.getView().findViewById(R.id.image_view2).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        // The fragment's current record points at the newest screenshot, the second one.
        AppDatabase shown = ReflectionHelpers.getField(shots, "bigScreenShootFragmentDB");
        File second = new File(shown.getImagePath());
        assertTrue(second.length() > 0);
        // The saved file was also handed to the gallery through the shadow.
        assertTrue(Gallery.added.contains(second.getPath()));

        // The menu's delete item deletes the selected (newest) screenshot.
        shadowOf(room).clickMenuItem(R.id.appMainRefresh);
        // Deleting removes one item, the newest file, and the record then points at the first
        // screenshot, which still exists.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(second.exists());
        assertTrue(new File(shown.getImagePath()).exists());
    }

    /** Picks these new files in the share panel's file picker; returns the first. */
    private File share(MeetingRoomActivity room, String... names) throws Exception {
        // Storage permissions are granted so the share panel opens its picker without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ReflectionHelpers.<FourItemBinding>getField(fragment(room, ShareFragment.class), "binding").secondIcon.performClick();
        // The picker is captured as an activity started for result and answered here instead of
        // being run.
        ShadowActivity.IntentForResult picker = shadowOf(room).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) paths.add(file(name).getPath());
        Bundle selected = new Bundle();
        // The result nests a Bundle holding the path list under "selectedFile", alongside the
        // picker type and multi-select flag.
        selected.putStringArrayList("selectedFile", paths);
        Intent result = new Intent().putExtra("selectedFile", selected)
                .putExtra("filePickerType", "filePickerTypeFile").putExtra("canMultiSelectFile", true);
        // Delivering the result to the room makes it upload each file to the board.
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // With no names, paths is empty and get(0) throws IndexOutOfBoundsException.
        return new File(paths.get(0));
    }

    private static File file(String name) throws Exception {
        // Writes "content of <name>" into the app's files directory, overwriting any earlier file
        // of that name, so uploads can be compared byte for byte.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), ("content of " + name).getBytes());
        return file;
    }

    /** The popup window shown last. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The icon at this place in the control screen's popup menu shown last. */
    private static View menuIcon(int index) {
        View menu = popup();
        // Children of linear_layout are the menu's icons, addressed by position: 0 close, 1 hide,
        // 2 move, 3 show or hide all.
        return ((ViewGroup) menu.findViewById(R.id.linear_layout)).getChildAt(index);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Down and up at the same point 10 ms apart form a tap, well short of a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Long-presses source and drops it on target; the platform's drag events are the host's part. */
    private static void drag(ViewGroup screen, View source, View target) {
        long now = SystemClock.uptimeMillis();
        source.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper one second lets the long press fire and start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_ENDED}) {
            // Started and ended go to the screen and entered goes to the target; the local state
            // tells the handlers which view is dragged.
            DragEvent event = DragEventBuilder.newBuilder().setAction(action).setLocalState(source).build();
            (action == DragEvent.ACTION_DRAG_ENTERED ? target : screen).dispatchDragEvent(event);
        }
    }

}
