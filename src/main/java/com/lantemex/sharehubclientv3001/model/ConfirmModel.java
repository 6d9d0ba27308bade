/*
 * Observable state for a file picker's confirm bar: the picked path, the confirm label, and the
 * layout manager and FileAdapter that a bound list uses. Each setter stores its value and then
 * announces a binding property id, so bound views re-read the matching getter.
 */
package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.filepicker.adapter.FileAdapter;

public class ConfirmModel extends BaseObservable {

    private String pickedPath;
    /**
     * This is the label shown until setConfirmCount first runs.
     */
    private String confirmText = "确定";
    private RecyclerView.LayoutManager layoutManager;
    private FileAdapter picker;

    public void setPickedPath(String pickedPath) {
        this.pickedPath = pickedPath;
        notifyPropertyChanged(103);
    }

    public FileAdapter getPicker() {
        return picker;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getPickedPath() {
        return pickedPath;
    }

    public void setConfirmCount(int count){
        // The count is appended in parentheses, so count 3 gives 确定(3). Zero and negative counts
        // are shown as they are.
        confirmText = "确定" + "(" + count + ")";
        notifyPropertyChanged(99);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        notifyPropertyChanged(129);
    }

    public void setPicker(FileAdapter picker) {
        this.picker = picker;
        notifyPropertyChanged(17);
    }
}
