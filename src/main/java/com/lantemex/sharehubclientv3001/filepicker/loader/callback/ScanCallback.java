package com.lantemex.sharehubclientv3001.filepicker.loader.callback;

import com.lantemex.sharehubclientv3001.filepicker.filter.entity.BaseFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.FileGroup;

import java.util.List;

/**
 * Gets the result of a FileScanner scan on the main thread: the files found, grouped by folder.
 */
public interface ScanCallback<T extends BaseFile> {
    /**
     * Called once per scan. A failed scan gives an empty list, never null.
     */
    void onResult(List<FileGroup<T>> groups);
}
