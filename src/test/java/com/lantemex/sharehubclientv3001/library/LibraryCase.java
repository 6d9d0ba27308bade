package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.data.DataFragment;
import com.lantemex.sharehubclientv3001.view.data.interaction.InteractionLibraryFragment;
import com.lantemex.sharehubclientv3001.view.data.library.DataLibraryFragment;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sharehub.stub.ApiServer;
import sharehub.stub.ApiState;
import sharehub.stub.ResourceStore;

/**
 * Base of the library tests: entries put straight into the stand-in, the rows a library list
 * shows, and the steps through the data tab.
 */
abstract class LibraryCase extends AppTest {
    /** resourceType of the three libraries, as the app sends it. */
    static final int TASKS = 1, INTERACTIONS = 2, DATA = 3;
    /** activityType of an entry, as the app reads it. */
    static final int FOLDER = 0, TASK = 1, FILE = 3;

    /** An entry made straight in the stand-in. */
    ResourceStore.Resource add(ApiState.User owner, int library, int activityType, String name, long parentId) {
        // Every field is set before the entry goes to the store; callers read the new id from the
        // entry returned here, and parentId 0 is the library's top level.
        ResourceStore.Resource resource = new ResourceStore.Resource();
        resource.resourceType = library;
        resource.activityType = activityType;
        resource.name = name;
        resource.parentId = parentId;
        return state.resources().add(resource, owner.id);
    }

    /** A file of the library whose bytes the stand-in serves at its savePath, as an upload leaves it. */
    ResourceStore.Resource file(ApiState.User owner, int library, String name, byte[] data) {
        // The stored file's id goes into savePath: for id 7 and "a.pdf" it reads base +
        // "files/7/a.pdf", the shape UploadTest parses the id back out of.
        ApiState.StoredFile stored = state.storeFile(name, "application/octet-stream", data);
        ResourceStore.Resource resource = add(owner, library, FILE, name, 0);
        resource.attach = new JsonObject();
        resource.attach.addProperty("name", name);
        resource.attach.addProperty("savePath", ApiServer.getBaseUrl() + "files/" + stored.id + "/" + name);
        // space is the size in bytes, e.g. 1 for new byte[]{1}.
        resource.attach.addProperty("space", data.length);
        return resource;
    }

    /** A tap on a view that reads its own touches (the library rows' sliding menus). */
    static void tap(View view) {
        // A point near the top-left corner, inside any view at least 10 px each way.
        tap(view, 10, 10);
    }

    /** A tap at this point of the view. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so the view takes them as one gesture, and 50 ms apart
        // is well under a long press.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Sent to the view itself rather than the window, so its own touch handling decides what
        // the tap does.
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /**
     * Swipes the row showing this name open as a finger does, checks that its whole menu has come
     * on screen, and taps the entry with this id where it shows.
     */
    static void swipeAndTap(RecyclerView list, String name, int entryId) {
        // row() lays the list out at 480 px; the frame below lays it out again at the screen's
        // width before the swipe.
        View row = row(list, name);
        // As wide as the screen, so the menu is off it until swiped in
        frame(list, list.getResources().getDisplayMetrics().widthPixels);
        int y = row.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        // Down at 60% of the width, a move to 30% and up at 0: a leftward drag, as a finger
        // opening the menu.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getWidth() * 0.6f, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, row.getWidth() * 0.3f, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, y, 0));
        // Lets the posted steps of the swipe run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A frame's draw takes the snap scroll to its end
        row.computeScroll();
        View menu = row.findViewById(R.id.ll_header_content);
        // The menu's left edge in the row: its parent's offset plus its own, less the row's
        // scroll. Fully open, its right edge meets the row's right edge.
        int left = ((View) menu.getParent()).getLeft() + menu.getLeft() - row.getScrollX();
        assertEquals(row.getWidth(), left + menu.getWidth());
        View entry = row.findViewById(entryId);
        // The entry's centre in the row's coordinates, so the tap lands on it wherever the opened
        // menu sits.
        float x = left + entry.getLeft() + entry.getWidth() / 2f;
        tap(row, x, y);
        // The entry's click is posted
        ShadowLooper.idleMainLooper();
    }

    /** Types text into the input dialog shown last and presses its OK button. */
    static void answerDialog(String text) {
        // Only the dialog shown last is read, so this is called right after the step that opens
        // it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Its input is joined to the model once the dialog's binding is written
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.m_edit_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The entries of one folder of a library in the stand-in, by name. */
    List<String> stored(ApiState.User owner, int library, long folderId) {
        List<String> names = new ArrayList<>();
        // Folder 0 is the top level; only the names are kept, in the store's order.
        for (ResourceStore.Resource r : state.resources().list(owner.id, folderId, library, null, "")) names.add(r.name);
        return names;
    }

    /** The list inside a fragment's view. */
    static RecyclerView list(Fragment fragment) {
        return Views.find(fragment.requireView(), RecyclerView.class).get(0);
    }

    /**
     * Lays the list out tall enough for every row, as a frame does (only once it asked for a
     * layout), and gives the rows' views.
     */
    static List<View> frame(RecyclerView list) {
        // 480 px wide unless a width is given.
        return frame(list, 480);
    }

    /** The same, this many pixels wide. */
    static List<View> frame(RecyclerView list, int width) {
        // 100,000 px tall and EXACTLY, so the list lays out every row at once rather than only
        // those that fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 100_000);
        List<View> rows = new ArrayList<>();
        // Only the attached children: an empty list gives no rows.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Lays the list out tall enough for every row, and gives the rows' views, bound. */
    static List<View> rows(RecyclerView list) {
        List<View> rows = frame(list);
        // The rows' bindings are written in a pass posted to the main thread
        ShadowLooper.idleMainLooper();
        return rows;
    }

    /** The names the library rows show, top to bottom. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.date_text)).getText().toString());
        return names;
    }

    /** Waits until the list shows these names, top to bottom. */
    static void awaitNames(RecyclerView list, String... expected) {
        try {
            // Each try lays the list out and binds it again, so rows loaded after the call still
            // show.
            await(() -> names(list).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // On timeout the message carries what the list does show and the latest toast, which
            // may hold the server's refusal.
            throw new AssertionError("list shows " + names(list) + ", toast " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** The row showing this name. */
    static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            // The row shows its name in date_text.
            if (name.equals(((TextView) row.findViewById(R.id.date_text)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /** Opens the data tab of the main screen, which shows the interaction library first. */
    static DataFragment dataTab(MainActivity main) {
        main.findViewById(R.id.rb_data).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment) {
                // Waits until the interaction library is visible, so the tab has finished opening
                // before another library tab is clicked.
                child(f, InteractionLibraryFragment.class);
                return (DataFragment) f;
            }
        }
        throw new AssertionError("no data tab");
    }

    /** The library fragment of this type, once it is the one shown. */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return shown(parent.getChildFragmentManager(), type);
    }

    /** The fragment of this type, once it is shown. */
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        // Only the first fragment of this type is looked at.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                // A fragment only added and not yet shown has no view to tap.
                await(f::isVisible);
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The data tab's library tabs, left to right: interactions, tasks, data. */
    static View tab(DataFragment data, int index) {
        ViewGroup tabs = data.requireView().findViewById(R.id.linear_layout);
        // Index 0, 1 or 2, as listed above.
        return tabs.getChildAt(index);
    }

    /** Opens the data library of the data tab; its list once loaded. */
    static RecyclerView dataLibrary(MainActivity main) {
        DataFragment data = dataTab(main);
        tab(data, 2).performClick();
        Fragment library = child(data, DataLibraryFragment.class);
        RecyclerView list = list(library);
        // Rows can only be read once the fragment has set its adapter.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** The main screen's header icons: 1 leaves the selection, 2 deletes and 3 moves the ticked items. */
    static View headerIcon(MainActivity main, int index) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The icons are children of the toolbar's first child, by index.
        return onScreen(((ViewGroup) toolbar.getChildAt(0)).getChildAt(index));
    }

    /** Ticks a row's box as a finger does (a pressed click). */
    static void tick(RecyclerView list, String name) {
        CheckBox box = row(list, name).findViewById(R.id.check_box);
        // Pressed around the click, so a listener that tells a user's tap from a programmatic
        // change by isPressed takes this as a user's.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }
}
