/*
 * Shows one row per ImagePairViewModel in a RecyclerView through data binding, and opens one
 * shared popup menu below a row's left image when that image is tapped. The menu's three buttons
 * dismiss it and report the index of the row it was opened from to the GroupActionListener.
 * setItems only swaps the list reference, so the caller must notify the adapter after changes.
 * setListener must run before rows are created, because each holder wires the tap only if a
 * listener already exists.
 */
package com.lantemex.sharehubclientv3001.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.binding.ImagePairBinding;
import com.lantemex.sharehubclientv3001.model.ImagePairViewModel;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    private LayoutInflater inflater;
    private List<ImagePairViewModel> items;
    private PopupWindow menuWindow;
    private GroupActionListener listener;
    // row the shared menu was last opened for
    private int menuPosition;
    public FileListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setItems supplies a list.
        return items==null?0:items.size();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        private ImagePairBinding binding;

        public FileViewHolder(ImagePairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Checked once per holder. A holder built while listener is null never gets the tap
            // handler, even after setListener is called later; only holders created afterwards get
            // it.
            if (listener !=null)
                binding.leftImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is
                        // being removed, and that value is passed on unchanged.
                        showMenu(v, getAdapterPosition());
                    }
                });
        }

        public ImagePairBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.getBinding().setViewModel(items.get(position));
    }

    public void setItems(List<ImagePairViewModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImagePairBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user, parent, false);
        return new FileViewHolder(binding);
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * The row is recorded first because the button handlers built below read menuPosition at click
     * time instead of capturing a position. The popup and its handlers are built once, on first
     * use, from the first anchor's context, and are reused for every later row.
     */
    private void showMenu(View anchor, int position) {
        menuPosition = position;
        if (menuWindow==null) {
            LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
            View v = inflater.inflate(R.layout.image_source_menu, null, false);
            // menuDisable maps to onThirdAction, menuEnable to onSecondAction and menuDelete to
            // onFirstAction. Each handler dismisses the popup before calling out.
            v.findViewById(R.id.menuDisable).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuWindow.dismiss();
                    if (listener !=null) {
                        listener.onThirdAction(menuPosition);
                    }
                }
            });
            v.findViewById(R.id.menuEnable).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuWindow.dismiss();
                    if (listener !=null) {
                        listener.onSecondAction(menuPosition);
                    }
                }
            });
            v.findViewById(R.id.menuDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuWindow.dismiss();
                    if (listener !=null) {
                        listener.onFirstAction(menuPosition);
                    }
                }
            });
            menuWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuWindow.setBackgroundDrawable(anchor.getContext().getResources().getDrawable(R.drawable.ic_drop_menu));
            // With a background drawable set, outside-touchable lets a touch outside the popup
            // dismiss it.
            menuWindow.setOutsideTouchable(true);
        }
        // Drops below the anchor, shifted 55 dp toward the start and converted to pixels for the
        // screen density.
        menuWindow.showAsDropDown(anchor, -com.orient.me.util.DensityUtil.dp2px(55.0F), 0, Gravity.START);
    }
}
