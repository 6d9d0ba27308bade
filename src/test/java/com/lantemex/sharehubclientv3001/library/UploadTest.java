/*
 * Puts a 1000-byte document in the Download folder and drives the data tab's add menu until it
 * starts the file picker. The picker's result is then fed back to the main screen with the file's
 * path. The test waits for the new row and uses the file id in the stored savePath to check that
 * the server kept the same bytes.
 */
package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import sharehub.stub.ApiState;
import sharehub.stub.ResourceStore;

/**
 * A document on the phone, picked from the data tab's add menu, is uploaded to the stand-in
 * and listed in the data library.
 */
public class UploadTest extends LibraryCase {

    @Test
    public void pickedDocumentIsUploadedAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File doc = FilePickerTest.put(new File(Environment.getExternalStorageDirectory(), "Download"), "syllabus.docx", 1_000L);
        ApiState.User me = loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = dataLibrary(main);

        tapMenuItem(main, R.id.addInteraction);
        // The add menu opens as a popup window, and settle lets its content finish before its rows
        // are searched.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settle();
        ViewGroup documents = popup.getContentView().findViewById(R.id.linear_layout_4);
        // The second child of this row is the document choice; the checks that follow confirm it
        // started the picker in file mode.
        documents.getChildAt(1).performClick();
        Intent pick = nextStarted(main);
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("filePickerTypeFile", pick.getStringExtra("filePickerType"));
        // The picker itself never runs: its result goes straight to the main screen, with the path
        // under "selectedFile".
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedFile", doc.getPath()));

        awaitNames(list, "syllabus.docx");
        List<ResourceStore.Resource> stored = state.resources().list(me.id, 0, DATA, null, "");
        String savePath = stored.get(0).attach.get("savePath").getAsString();
        // The savePath ends in files/<id>/<name>, as file() in LibraryCase also builds it, and the
        // pattern keeps only the id: ".../files/7/syllabus.docx" gives 7.
        long fileId = Long.parseLong(savePath.replaceAll(".*/files/(\\d+)/.*", "$1"));
        assertArrayEquals(Files.readAllBytes(doc.toPath()), state.file(fileId).data);
    }
}
