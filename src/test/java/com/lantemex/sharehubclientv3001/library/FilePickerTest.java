package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * F4: the file picker lists the documents on the phone's storage and returns the one tapped.
 */
public class FilePickerTest extends LibraryCase {

    @Test
    public void listsDocumentsAndReturnsTheTappedOne() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents");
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
        rows(list).get(1).performClick();
        picker.findViewById(R.id.text_view).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(older.getPath(), shadowOf(picker).getResultIntent().getStringExtra("selectedFile"));
    }

    static File put(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), ("content of " + name).getBytes("UTF-8"));
        file.setLastModified(modified);
        return file;
    }
}
