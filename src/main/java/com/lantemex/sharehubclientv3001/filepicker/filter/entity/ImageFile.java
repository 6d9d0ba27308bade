package com.lantemex.sharehubclientv3001.filepicker.filter.entity;

/**
 * An image file found on the phone.
 */
public class ImageFile extends BaseFile {
    /**
     * Size is in bytes and date in milliseconds, as in BaseFile.
     */
    public ImageFile(String path, String name, long size, long date) {
        super(path, name, size, date);
    }
}
