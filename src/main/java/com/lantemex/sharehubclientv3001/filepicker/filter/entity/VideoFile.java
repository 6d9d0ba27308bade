package com.lantemex.sharehubclientv3001.filepicker.filter.entity;

/**
 * A video file found on the phone.
 */
public class VideoFile extends BaseFile {
    /**
     * Size is in bytes and date in milliseconds, as in BaseFile.
     */
    public VideoFile(String path, String name, long size, long date) {
        super(path, name, size, date);
    }
}
