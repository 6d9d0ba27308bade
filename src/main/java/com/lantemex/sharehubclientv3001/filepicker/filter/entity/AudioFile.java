package com.lantemex.sharehubclientv3001.filepicker.filter.entity;

/**
 * An audio file found on the phone.
 */
public class AudioFile extends BaseFile {
    /**
     * Size is in bytes and date in milliseconds, as in BaseFile.
     */
    public AudioFile(String path, String name, long size, long date) {
        super(path, name, size, date);
    }
}
