/*
 * Observable row state for a file listing: name, url, path, size, progress, and folder, completed
 * and visibility flags. Most setters store the value and then notify a binding property id so
 * bound views refresh. setMimeType and setCompleted store without notifying, and setLabel keeps
 * nothing. Some accessors work on fields with other names: the loading pair reads and writes
 * selectable, and the closable pair reads and writes checked.
 */
package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

import com.lantemex.sharehubclientv3001.util.FileUtils;

public class FileInfo extends BaseObservable {

    private boolean visible = true;
    private String name;
    private String url;
    private String path;
    private float progress;
    private boolean folder;
    private boolean completed;
    private boolean checked = false;//默认不选中
    private long size;
    private String mimeType;
    private boolean selectable;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Object getThumbnailSource() {
        // The icon is looked up from the path; the stored mimeType is not consulted here.
        return FileUtils.getFileIcon(path);
    }

    public float getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLoading() {
        return selectable;
    }

    public boolean isClosable() {
        return checked;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(2);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(118);
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
        notifyPropertyChanged(1);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        notifyPropertyChanged(104);
    }

    public void setPath(String path) {
        this.path = path;
        notifyPropertyChanged(136);
        // Two property ids are announced, so bindings keyed on either one refresh when the path
        // changes.
        notifyPropertyChanged(36);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(113);
    }

    public void setLoading(boolean selectable){
        this.selectable = selectable;
        notifyPropertyChanged(101);
    }

    public void setSize(long size) {
        this.size = size;
        notifyPropertyChanged(88);
    }

    public String getSizeText() {
        // The formatted size gets a "大小：" prefix. size stays 0 until setSize is called.
        return "大小：" + FileUtils.formatSize(size);
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setClosable(boolean checked) {
        this.checked = checked;

        notifyPropertyChanged(133);
    }

    public void setLabel(String label) {
    }
}
