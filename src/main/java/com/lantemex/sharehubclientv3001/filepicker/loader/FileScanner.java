/*
 * Gathers files of one kind from two sources, a media store query and a recursive walk of external
 * storage, then sorts them newest first and splits them into per-folder groups. Each public loader
 * supplies a content URI and a FileType that decides which paths count and builds the entry. scan
 * runs collect and then group on an io thread and delivers the list to the ScanCallback on the
 * main thread. collect and walk share one path-keyed map, so the walk adds only files the query
 * did not already give.
 */
package com.lantemex.sharehubclientv3001.filepicker.loader;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lantemex.sharehubclientv3001.filepicker.filter.entity.AudioFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.BaseFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.FileGroup;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.ImageFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.NormalFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.VideoFile;
import com.lantemex.sharehubclientv3001.filepicker.loader.callback.ScanCallback;
import com.lantemex.sharehubclientv3001.util.FileUtils;
import com.lantemex.sharehubclientv3001.util.LogUtils;
import com.lantemex.sharehubclientv3001.util.StackTraceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds the phone's files of one type: those the media store knows, and those lying in the shared
 * storage that it has not indexed. The scan runs off the main thread; the callback gets the files,
 * newest first, grouped by folder.
 */
public class FileScanner {

    /**
     * Tells whether a path is of the type scanned, and makes its entry.
     */
    private interface FileType<T extends BaseFile> {
        /**
         * Called on paths from both the media store and the storage walk.
         */
        boolean matches(String path);

        T create(File file);
    }

    public static void loadImages(Activity activity, ScanCallback<ImageFile> callback) {
        scan(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new FileType<ImageFile>() {
            @Override
            public boolean matches(String path) {
                return "image/*".equals(FileUtils.getMimeType(path));
            }

            @Override
            public ImageFile create(File file) {
                return new ImageFile(file.getPath(), file.getName(), file.length(), file.lastModified());
            }
        }, callback);
    }

    public static void loadVideos(Activity activity, ScanCallback<VideoFile> callback) {
        scan(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new FileType<VideoFile>() {
            @Override
            public boolean matches(String path) {
                return "video/*".equals(FileUtils.getMimeType(path));
            }

            @Override
            public VideoFile create(File file) {
                return new VideoFile(file.getPath(), file.getName(), file.length(), file.lastModified());
            }
        }, callback);
    }

    public static void loadAudio(Activity activity, ScanCallback<AudioFile> callback) {
        scan(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new FileType<AudioFile>() {
            @Override
            public boolean matches(String path) {
                return "audio/*".equals(FileUtils.getMimeType(path));
            }

            @Override
            public AudioFile create(File file) {
                return new AudioFile(file.getPath(), file.getName(), file.length(), file.lastModified());
            }
        }, callback);
    }

    /**
     * Documents are told by their extension, one of suffixes (without the dot).
     */
    public static void loadDocuments(Activity activity, ScanCallback<NormalFile> callback, final String[] suffixes) {
        scan(activity, MediaStore.Files.getContentUri("external"), new FileType<NormalFile>() {
            @Override
            public boolean matches(String path) {
                // Only the path is lowercased, so suffixes must be given in lower case: Report.PDF
                // matches pdf, but report.pdf would not match PDF. An empty suffixes array matches
                // nothing.
                String lower = path.toLowerCase(Locale.ROOT);
                for (String suffix : suffixes) {
                    if (lower.endsWith("." + suffix)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public NormalFile create(File file) {
                return new NormalFile(file.getPath(), file.getName(), file.length(), file.lastModified());
            }
        }, callback);
    }

    private static <T extends BaseFile> void scan(final Activity activity, final Uri uri, final FileType<T> type,
                                                  final ScanCallback<T> callback) {
        // fromCallable defers the whole scan until subscribe, and subscribeOn moves it to the io
        // pool, so the query and the directory walk stay off the main thread.
        Single.fromCallable(new Callable<List<FileGroup<T>>>() {
            @Override
            public List<FileGroup<T>> call() {
                return group(collect(activity, uri, type));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileGroup<T>>>() {
                    @Override
                    public void accept(List<FileGroup<T>> groups) {
                        // observeOn has already moved delivery to the main thread, so the callback
                        // may touch views.
                        callback.onResult(groups);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed scan shows as an empty list rather than an endless loading dialog
                        LogUtils.error(StackTraceUtils.stackTraceToString(throwable));
                        callback.onResult(new ArrayList<FileGroup<T>>());
                    }
                });
    }

    /**
     * Paths are the keys, so a file both indexed and found on storage is listed once.
     */
    private static <T extends BaseFile> List<T> collect(Activity activity, Uri uri, FileType<T> type) {
        Map<String, T> found = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, so index 0 below is the file path; a null cursor
            // skips the loop.
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && type.matches(path)) {
                    File file = new File(path);
                    // Indexed rows can point at deleted files or at folders, so only existing
                    // regular files are kept.
                    if (file.isFile()) {
                        found.put(path, type.create(file));
                    }
                }
            }
        } catch (RuntimeException e) {
            // Without a readable media store the storage walk below still finds the files
            LogUtils.error(StackTraceUtils.stackTraceToString(e));
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after the query, so entries already found keep their slot in the map and are not
        // built again.
        walk(Environment.getExternalStorageDirectory(), type, found);
        List<T> files = new ArrayList<>(found.values());
        Collections.sort(files, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // The reversed arguments give descending order: dates 300 and 100 put the 300 file
                // first.
                return Long.compare(o2.getDate(), o1.getDate());
            }
        });
        return files;
    }

    /**
     * Hidden folders (a leading dot) are skipped, as the media store skips them.
     */
    private static <T extends BaseFile> void walk(File dir, FileType<T> type, Map<String, T> found) {
        // A null dir, or a folder that listFiles cannot read, yields null, which ends this branch
        // quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, type, found);
            } else if (!found.containsKey(child.getPath()) && type.matches(child.getPath())) {
                found.put(child.getPath(), type.create(child));
            }
        }
    }

    private static <T extends BaseFile> List<FileGroup<T>> group(List<T> files) {
        // LinkedHashMap keeps groups in first-seen order, and the input is already newest first,
        // so each group's position follows its newest file. For example, /a/x (300), /b/y (200)
        // and /a/z (100) give [a: x, z] and then [b: y].
        Map<String, FileGroup<T>> groups = new LinkedHashMap<>();
        for (T file : files) {
            File parent = new File(file.getPath()).getParentFile();
            // A path with no parent, such as a bare name, lands in a group keyed and named by the
            // empty string.
            String parentPath = parent == null ? "" : parent.getPath();
            FileGroup<T> group = groups.get(parentPath);
            if (group == null) {
                group = new FileGroup<>(parent == null ? "" : parent.getName(), parentPath);
                groups.put(parentPath, group);
            }
            group.addFile(file);
        }
        return new ArrayList<>(groups.values());
    }
}
