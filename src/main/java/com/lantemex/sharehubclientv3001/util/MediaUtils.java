/*
 * Helpers for image files on Android: writing a Bitmap to a JPEG file, registering a file with the
 * device gallery, and deleting an image. Deletion goes through MediaStore when the image is
 * indexed there, and straight to disk otherwise. Each method stands alone, and IO failures in the
 * first two are printed, not thrown.
 */
package com.lantemex.sharehubclientv3001.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaUtils {

    public static File saveBitmapAsJpeg(Bitmap bitmap, String filePath)
    {
        // Convert bitmap to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality is 50 of 100, and the whole JPEG is buffered in memory before the file is
        // touched.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);

        File outFile = new File(filePath);
        try {
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            // FileOutputStream truncates an existing file, so an older image at filePath is
            // overwritten. The bytes are copied in 100 KB chunks.
            FileOutputStream outStream = new FileOutputStream(outFile);
            InputStream picInputStream = new ByteArrayInputStream(bos.toByteArray());
            byte[] buf = new byte[100*1024];

            int len;//每次保存的字节数
            while((len = picInputStream.read(buf)) != -1){
                outStream.write(buf, 0, len);
            }
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned in every case, including after a caught IOException.
        return outFile;
    }

    public static void addToGallery(Context context, File filePath)
    {
        try {
            // insertImage copies the file into the media store under its name. The broadcast then
            // asks the scanner to index the original path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    filePath.getPath(), filePath.getName(), null);

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePath)));
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public static Boolean deleteImageByPath(Context context, String imagePath)
    {
        ContentResolver resolver = context.getContentResolver();
        // Looks up the store row whose DATA column equals the exact path; only the first match is
        // deleted.
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=?",
                new String[] { imagePath }, null);
        boolean result = false;
        if (null != cursor && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            int deleteCount = resolver.delete(contentUri, null, null);
            // True only when exactly one row was removed. The else branch returns what File.delete
            // reports, which is false when the file is absent.
            result = deleteCount == 1;
        }
        else
        {
            // File doesn't exist in the media store, just delete it from filesystem
            File photoFile = new File(imagePath);
            result = photoFile.delete();
        }

        return result;

    }
}
