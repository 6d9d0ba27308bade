package com.lantemex.sharehubclientv3001.library;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import sharehub.stub.ApiServer;
import sharehub.stub.ApiState;
import sharehub.stub.ResourceStore;

/**
 * Library entries put straight into the stand-in, and the rows a library list shows.
 */
final class Library {
    /** resourceType of the three libraries, as the app sends it. */
    static final int TASKS = 1, INTERACTIONS = 2, DATA = 3;
    /** activityType of an entry, as the app reads it. */
    static final int FOLDER = 0, TASK = 1, FILE = 3;

    private Library() {
    }

    static ResourceStore.Resource add(ApiState state, ApiState.User owner, int library, int activityType, String name, long parentId) {
        ResourceStore.Resource resource = new ResourceStore.Resource();
        resource.resourceType = library;
        resource.activityType = activityType;
        resource.name = name;
        resource.parentId = parentId;
        return state.resources().add(resource, owner.id);
    }

    /** A file of the library whose bytes the stand-in serves at its savePath, as an upload leaves it. */
    static ResourceStore.Resource file(ApiState state, ApiState.User owner, int library, String name, byte[] data) {
        ApiState.StoredFile stored = state.storeFile(name, "application/octet-stream", data);
        ResourceStore.Resource resource = add(state, owner, library, FILE, name, 0);
        resource.attach = new JsonObject();
        resource.attach.addProperty("name", name);
        resource.attach.addProperty("savePath", ApiServer.getBaseUrl() + "files/" + stored.id + "/" + name);
        resource.attach.addProperty("space", data.length);
        return resource;
    }

    /** A tap on a view that reads its own touches (the library rows' sliding menus). */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /** The list inside a fragment's view. */
    static RecyclerView list(Fragment fragment) {
        return Views.find(fragment.requireView(), RecyclerView.class).get(0);
    }

    /** Lays the list out tall enough for every row, and gives the rows' views. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The names the library rows show, top to bottom. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.date_text)).getText().toString());
        return names;
    }

    /** The row showing this name. */
    static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.date_text)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }
}
