/*
 * Lists ThumbnailItem entries as ControlImageView cells bound through data binding. Taps go to an
 * ItemClickListener, and when drag is enabled a long press starts a platform drag. The dragEnabled
 * flag decides both behaviours: taps become onItemSelect instead of onItemClick, and the
 * long-press drag is installed. setItems only replaces the list reference, so callers notify the
 * adapter themselves.
 */
package com.lantemex.sharehubclientv3001.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.binding.ControlImageBinding;
import com.lantemex.sharehubclientv3001.model.ThumbnailItem;
import com.lantemex.sharehubclientv3001.view.cutsomView.ControlImageView;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private LayoutInflater inflater;
    private List<ThumbnailItem> items;
    private ItemClickListener itemClickListener;
    private boolean dragEnabled;
    public ImageListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getItemCount() {
        // Zero cells until setItems supplies a list.
        return items==null?0:items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ControlImageBinding binding;

        public ImageViewHolder(ControlImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The tap handler reads itemClickListener and dragEnabled at click time, so later
            // setter calls also affect cells that already exist.
            binding.controlImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null) {
                        if (dragEnabled) {
                            itemClickListener.onItemSelect(getAdapterPosition());
                        } else {
                            itemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
            // Unlike the tap path, this is decided once, in the constructor. setDragEnabled must
            // therefore be called before holders are created, or long-press drag is never
            // installed on them.
            if (dragEnabled) {
                binding.controlImage.setOnLongClick(new ControlImageView.LongClickListener() {
                    @Override
                    public void onLongClick(View view) {
                        // The adapter position is the drag's local state, which drop targets read
                        // through DragEvent.getLocalState().
                        view.startDrag(null, new View.DragShadowBuilder(view), getAdapterPosition(), 0);
                    }
                });
            }
        }

        public ControlImageBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.getBinding().setControlModel(items.get(position));
        // Applies the new model now instead of on the next frame, so a recycled cell does not
        // briefly show the previous item's data.
        holder.getBinding().executePendingBindings();
    }

    public void setItems(List<ThumbnailItem> items) {
        this.items = items;
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ControlImageBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_instance_list, parent, false);
        return new ImageViewHolder(binding);
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
