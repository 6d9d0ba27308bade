/*
 * Base list-item model that pairs a File with an observable selected flag. The file is fixed at
 * construction, while selection changes reach bindings through setSelected.
 */
package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

import java.io.File;

/**
 * 列表中的Item的数据模型
 */
public class FileItem extends BaseObservable {

    private File file;
    private boolean selected;

    public FileItem(File file, boolean selected) {
        this.file = file;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(77);
    }

    public File getFile() {
        return file;
    }

    public boolean isSelected() {
        return selected;
    }
}
