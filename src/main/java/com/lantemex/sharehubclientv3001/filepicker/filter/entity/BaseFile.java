package com.lantemex.sharehubclientv3001.filepicker.filter.entity;

/**
 * A file found on the phone by FileScanner.
 */
public class BaseFile {
    /**
     * The path is the full file path and keys the scanner's de-duplication. The name is its last
     * segment.
     */
    private String path;
    private String name;
    private long size;
    private long date;

    public BaseFile(String path, String name, long size, long date) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /**
     * Size is in bytes, from File.length(); it is 0 when the file cannot be read.
     */
    public long getSize() {
        return size;
    }

    /**
     * Last modified time in milliseconds.
     */
    public long getDate() {
        return date;
    }
}
