/*
 * Shows a list of FileItem entries in a RecyclerView, using a grid-cell layout for PlainFileItem
 * and a row layout for anything else, and binds each one through data binding. getItemViewType
 * picks the layout from the item's class, onCreateViewHolder inflates it, and onBindViewHolder
 * fills the binding. Every row is handed the same SelectionHandler, which is built once from the
 * single or multi mode flag.
 */
package com.lantemex.sharehubclientv3001.filepicker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.binding.ImageBindingBase;
import com.lantemex.sharehubclientv3001.binding.SummaryBinding;
import com.lantemex.sharehubclientv3001.click.SelectionHandler;
import com.lantemex.sharehubclientv3001.model.FileDetailItem;
import com.lantemex.sharehubclientv3001.model.FileItem;
import com.lantemex.sharehubclientv3001.model.PlainFileItem;

import java.util.List;

/**
 * The picker's list: images (PlainFileItem) as grid cells, other files (FileDetailItem) as rows
 * with their size and time. A tap goes to the SelectionHandler, in single or multi mode.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_DETAIL = 1;

    private final LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes to the caller's list show only after the matching
     * notify call on this adapter.
     */
    private final List<FileItem> items;
    private final SelectionHandler selectionHandler;

    public FileAdapter(LayoutInflater inflater, List<FileItem> items, boolean multiSelect) {
        this.inflater = inflater;
        this.items = items;
        this.selectionHandler = new SelectionHandler(multiSelect);
    }

    @Override
    public int getItemViewType(int position) {
        // Only PlainFileItem instances get the image cell; every other item falls to the detail
        // row.
        return items.get(position) instanceof PlainFileItem ? TYPE_IMAGE : TYPE_DETAIL;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_IMAGE ? R.layout.item_image_file_picker : R.layout.item_audio_video_file_file_picker;
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
        return new FileViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileItem item = items.get(position);
        // The choice is made on the binding's class rather than on the view type. The item casts
        // below match as long as the image layout yields an ImageBindingBase and the row layout a
        // SummaryBinding, since the holder was inflated from this same item's view type.
        if (holder.binding instanceof ImageBindingBase) {
            ImageBindingBase imageBinding = (ImageBindingBase) holder.binding;
            imageBinding.setItem((PlainFileItem) item);
            imageBinding.setListener(selectionHandler);
        } else {
            SummaryBinding detailBinding = (SummaryBinding) holder.binding;
            detailBinding.setModel((FileDetailItem) item);
            detailBinding.setViewModel(selectionHandler);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can set the layout's variables on a recycled holder without
         * inflating it again.
         */
        final ViewDataBinding binding;

        FileViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
