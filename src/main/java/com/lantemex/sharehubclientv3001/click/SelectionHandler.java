/*
 * Applies a file-row click to a FilePickerActivity's selection: in multi-select mode it toggles
 * the item, and in single-select mode it replaces the selection.
 */
package com.lantemex.sharehubclientv3001.click;

import android.view.View;

import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity;
import com.lantemex.sharehubclientv3001.model.FileItem;
import com.lantemex.sharehubclientv3001.util.ToastUtils;

public class SelectionHandler
{
    private boolean multiSelect;

    public SelectionHandler(boolean multi)
    {
        this.multiSelect=multi;
    }

    public void toggleSelection(View view, FileItem item)
    {
        FilePickerActivity activity= (FilePickerActivity) view.getContext();

        if(multiSelect)
        {
            if (item.isSelected())
            {
                item.setSelected(false);
                activity.removeSelectedFile(item.getFile());
            }
            else
            {
                if (activity.getSelectedPaths() != null)
                {
                    // Rejects a new pick once more than eight paths are selected: with 9 selected,
                    // 9 > 8 shows the limit toast and leaves the item unselected; with 8 it
                    // proceeds and the item becomes the ninth. A null list skips this check.
                    if (activity.getSelectedPaths().size() > 8)
                    {
                        ToastUtils.getInstance(activity).showToast("一次最多选择9个文件");
                        return;
                    }
                }

                item.setSelected(true);
                activity.addSelectedFile(item.getFile());
            }
        }
        else
        {
            // Clears the previous selection before marking this item and handing its file to the
            // activity.
            activity.deselectAll();
            item.setSelected(true);
            activity.setSelectedFile(item.getFile());
        }

    }
}
