package com.lantemex.sharehubclientv3001.filepicker.filter.entity;

/**
 * A document found on the phone.
 */
public class NormalFile extends BaseFile {
    /**
     * Size is in bytes and date in milliseconds, as in BaseFile.
     */
    public NormalFile(String path, String name, long size, long date) {
        super(path, name, size, date);
    }
}
