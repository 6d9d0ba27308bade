/*
 * Seeds the data library with one PDF and one PNG file, then taps each row and follows the
 * PreviewActivity that the main screen starts. For the PDF, the preview saves the served bytes to
 * external storage and hands the file on with an ACTION_VIEW intent. For the PNG, it shows the
 * decoded picture in its own ImageView.
 */
package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.view.data.DataFragment;
import com.lantemex.sharehubclientv3001.view.data.library.DataLibraryFragment;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import sharehub.stub.ApiState;

/**
 * A file of the data library opens in the preview, downloaded from the stand-in: a picture
 * shows in the page, and a document is handed to an app of the system.
 */
public class PreviewTest extends LibraryCase {

    @Test
    public void libraryFileIsDownloadedAndOpened() throws Exception {
        // The system's table of MIME types
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        ApiState.User me = loginAs("13800000001");
        // Any recognizable bytes will do, because the download check compares them byte for byte.
        byte[] bytes = "%PDF-1.4 lesson".getBytes(StandardCharsets.UTF_8);
        file(me, DATA, "lesson.pdf", bytes);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4 by 4 PNG from ImageIO, so the preview has an image it can decode into a bitmap.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        file(me, DATA, "photo.png", png.toByteArray());
        MainActivity main = launch(MainActivity.class);
        DataFragment data = dataTab(main);
        tab(data, 2).performClick();
        RecyclerView files = list(child(data, DataLibraryFragment.class));
        await(() -> files.getAdapter() != null);
        // The rows read their own touches, so a dispatched tap is used instead of performClick.
        tap(row(files, "lesson.pdf"));
        Intent preview = nextStarted(main);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());

        // Launching the preview with the intent the main screen started runs the download, and the
        // next intent the preview starts is the hand-off.
        PreviewActivity activity = launch(PreviewActivity.class, preview);
        Intent open = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The saved file is named after the entry, under shareHub/download.
        File downloaded = new File(Environment.getExternalStorageDirectory(), "shareHub/download/lesson.pdf");
        assertArrayEquals(bytes, Files.readAllBytes(downloaded.toPath()));

        tap(row(files, "photo.png"));
        PreviewActivity photo = launch(PreviewActivity.class, nextStarted(main));
        ImageView shown = photo.findViewById(R.id.thumb_image);
        // The bitmap shows up only after the download and decode finish, so it is awaited rather
        // than checked at once.
        await(() -> shown.getDrawable() instanceof BitmapDrawable);
    }
}
