/*
 * Builds side popups, each 200 dp wide and full height, holding one of three tab layouts chosen by
 * an integer type. It also keeps the data and listeners those tabs share. Type 0 wires three
 * buttons to ItemMenuListener. Type 1 hosts a FileListAdapter over fileItems. Type 2 hosts a
 * drag-enabled ImageListAdapter over imageItems, plus a toggle reported to ShowHideAllListener.
 * Each tab's model is stored by type so setMode and setEditable can update it later. The adapters
 * exist only once their tab has been built.
 */
package com.lantemex.sharehubclientv3001.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.binding.ImageGridBinding;
import com.lantemex.sharehubclientv3001.model.ImagePairViewModel;
import com.lantemex.sharehubclientv3001.model.ShareOperationItem;
import com.lantemex.sharehubclientv3001.model.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

public class PopupHelper {
    private List<ThumbnailItem> imageItems = new ArrayList<>();//图片列表
    private List<ImagePairViewModel> fileItems = new ArrayList<>();//文件列表
    private ItemMenuListener actionListener;
    private ShowHideAllListener selectionListener;
    /**
     * Holds the model of the most recently built view for each tab type. Building the same type
     * again replaces the entry, so setMode and setEditable reach only the latest view.
     */
    private SparseArray<ShareOperationItem> tabStates = new SparseArray<>();
    private ImageListAdapter imageAdapter;
    private FileListAdapter fileAdapter;
    /**
     * Passed into every new ShareOperationItem. setMode also pushes it into an existing tab 0.
     */
    private int mode;
    private View createTabView(Context context, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ImageGridBinding binding = DataBindingUtil.inflate(inflater, R.layout.popup_control, null, false);
        final ShareOperationItem item = new ShareOperationItem(type, mode);
        binding.setModel(item);
        tabStates.put(type, item);
        // Every tab gets a vertical list, though type 0 attaches no adapter to it.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        switch (type) {
            case 0:
                binding.imageTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener !=null) {
                            actionListener.onSecondAction();
                        }
                    }
                });
                binding.imageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener !=null) {
                            actionListener.onFirstAction();
                        }
                    }
                });
                binding.imageThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener !=null) {
                            actionListener.onThirdAction();
                        }
                    }
                });
                break;
            case 1:
                fileAdapter = new FileListAdapter(LayoutInflater.from(context));
                fileAdapter.setItems(fileItems);
                binding.recyclerView.setAdapter(fileAdapter);
                break;
            case 2:
                imageAdapter = new ImageListAdapter(LayoutInflater.from(context));
                imageAdapter.setItems(imageItems);
                // Drag is enabled before the adapter is attached, so every holder created for this
                // list installs long-press drag.
                imageAdapter.setDragEnabled(true);
                binding.recyclerView.setAdapter(imageAdapter);
                binding.imageFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the model's visible flag and reports the new state: hiding calls
                        // onDeselected, showing calls onSelected.
                        if (item.isVisible()) {
                            item.setVisible(false);
                            if (selectionListener!=null) {
                                selectionListener.onDeselected();
                            }
                        } else {
                            item.setVisible(true);
                            if (selectionListener!=null) {
                                selectionListener.onSelected();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
        return binding.getRoot();
    }

    public PopupWindow createPopup(Context context, int tabIndex) {
        // Width is 200 dp converted to pixels; height fills the parent.
        PopupWindow popupWindow = new PopupWindow(createTabView(context, tabIndex), com.orient.me.util.DensityUtil.dp2px(200.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(2131099714));
        popupWindow.setAnimationStyle(R.style.popup_item_show);
        // Not focusable, so the window behind keeps key input. Clipping disabled lets the popup
        // extend past the screen edge. Outside touches dismiss it because a background is set.
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Requires tab 2 to have been built, because imageAdapter is created only there. Copies the
     * items into the same list instance the adapter already holds, then forces a full rebind.
     */
    public void setImageItems(List<ThumbnailItem> items) {
        if (imageItems !=null) {
            imageItems.clear();
            imageItems.addAll(items);
            imageAdapter.setItems(imageItems);
            imageAdapter.notifyDataSetChanged();
        }
    }
    public void setActionListener(ItemMenuListener actionListener) {
        this.actionListener = actionListener;
    }
    /**
     * Requires tab 1 to have been built. Per FileListAdapter, the listener reaches only holders
     * created after this call.
     */
    public void setItemListener(GroupActionListener listener) {
        fileAdapter.setListener(listener);
    }
    public void setSelectionListener(ShowHideAllListener listener) {
        this.selectionListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Only tab 0's model gets the new move-target index.
        ShareOperationItem item = tabStates.get(0);
        if (item!=null)
            item.setMoveTargetIndex(mode);
    }
    public void setEditable(boolean enable) {
        // Sets the tab 2 toggle state directly, without calling selectionListener.
        ShareOperationItem item = tabStates.get(2);
        if (item!=null)
            item.setVisible(enable);
    }
    /**
     * Requires tab 1 to have been built. Refills the list the adapter already holds, then rebinds
     * every row.
     */
    public void setFileItems(List<ImagePairViewModel> items) {
        if (fileItems !=null) {
            fileItems.clear();
            fileItems.addAll(items);
            fileAdapter.setItems(fileItems);
            fileAdapter.notifyDataSetChanged();
        }
    }
    public interface ItemMenuListener {
        void onFirstAction();
        void onSecondAction();
        void onThirdAction();
    }
    public interface ShowHideAllListener {
        void onSelected();
        void onDeselected();

    }
}
