/*
 * Collects the files that share one parent folder, in the order they are added, under that
 * folder's name and full path.
 */
package com.lantemex.sharehubclientv3001.filepicker.filter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of one type found in one folder.
 */
public class FileGroup<T extends BaseFile> {
    private String name;
    private String path;
    private List<T> files = new ArrayList<>();

    public FileGroup(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<T> getFiles() {
        // Returns the live list, so changes to it change the group.
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }
}
