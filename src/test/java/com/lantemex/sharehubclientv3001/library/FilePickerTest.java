/*
 * Checks FilePickerActivity's listing and its result intent. The put helper writes files into
 * external storage with fixed modification times, which set the newest-first order of the rows.
 * Each test then launches the picker with a filePickerType extra and waits for the list adapter.
 * It taps rows or their image_view, then confirms with text_view. A single pick returns the path
 * as a string extra "selectedFile". A multi pick returns a Bundle under that key, holding a string
 * list under the same key.
 */
package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The file picker lists the phone's files of one type and returns the ones tapped.
 */
public class FilePickerTest extends LibraryCase {

    @Test
    public void listsDocumentsAndReturnsTheTappedOne() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents");
        // Times of 1, 2 and 3 million ms make plan.pdf the oldest and song.mp3 the newest.
        File older = put(dir, "plan.pdf", 1_000_000L);
        put(dir, "report.docx", 2_000_000L);
        put(dir, "song.mp3", 3_000_000L);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FilePickerActivity.class)
                .putExtra("filePickerType", "filePickerTypeFile");
        FilePickerActivity picker = launch(FilePickerActivity.class, start);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        // Newest first, the song is not a document
        assertEquals(2, rows(list).size());
        // Newest first puts report.docx at row 0 and plan.pdf at row 1.
        rows(list).get(1).performClick();
        picker.findViewById(R.id.text_view).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(older.getPath(), shadowOf(picker).getResultIntent().getStringExtra("selectedFile"));
    }

    @Test
    public void multiPickRefusesNothingAndReturnsEveryPick() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        File first = put(dir, "one.jpg", 1_000_000L);
        File second = put(dir, "two.png", 2_000_000L);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FilePickerActivity.class)
                .putExtra("filePickerType", "filePickerTypeImage").putExtra("canMultiSelectFile", true);
        FilePickerActivity picker = launch(FilePickerActivity.class, start);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter() != null);
        // Confirming with nothing picked shows a toast and leaves the picker open.
        picker.findViewById(R.id.text_view).performClick();
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // In the image grid a pick is made on each cell's image_view, not on the cell itself.
        for (View cell : rows(grid)) cell.findViewById(R.id.image_view).performClick();
        picker.findViewById(R.id.text_view).performClick();
        Bundle chosen = shadowOf(picker).getResultIntent().getBundleExtra("selectedFile");
        // The list follows the grid's newest-first order: two.png, modified at 2,000,000, then
        // one.jpg.
        assertEquals(Arrays.asList(second.getPath(), first.getPath()), chosen.getStringArrayList("selectedFile"));
    }

    static File put(File dir, String name, long modified) throws Exception {
        // The directory may not exist yet in the test's storage.
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), ("content of " + name).getBytes("UTF-8"));
        // The return value is not checked. The rows' order relies on this time.
        file.setLastModified(modified);
        return file;
    }
}
