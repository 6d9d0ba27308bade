/*
 * Activity that scans the device for one kind of file (audio, video, images or documents), lists
 * the files that still exist on disk, and returns the chosen path or paths to its caller.
 * loadFiles reads the type and the multi-select flag from intent extras, shows a loading dialog
 * and starts a FileScanner scan. The scan callback flattens the groups it receives and passes them
 * to showFiles, which builds the items and the adapter. The public select methods update
 * selectedPath or selectedPaths, and the confirm button checks that state before finishing with a
 * result.
 */
package com.lantemex.sharehubclientv3001.filepicker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity;
import com.lantemex.sharehubclientv3001.binding.FilePickerBinding;
import com.lantemex.sharehubclientv3001.filepicker.adapter.FileAdapter;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.AudioFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.BaseFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.FileGroup;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.ImageFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.NormalFile;
import com.lantemex.sharehubclientv3001.filepicker.filter.entity.VideoFile;
import com.lantemex.sharehubclientv3001.filepicker.loader.FileScanner;
import com.lantemex.sharehubclientv3001.filepicker.loader.callback.ScanCallback;
import com.lantemex.sharehubclientv3001.model.ConfirmModel;
import com.lantemex.sharehubclientv3001.model.FileDetailItem;
import com.lantemex.sharehubclientv3001.model.FileItem;
import com.lantemex.sharehubclientv3001.model.PlainFileItem;
import com.lantemex.sharehubclientv3001.click.BasePresenter;
import com.lantemex.sharehubclientv3001.util.DialogUtils;
import com.lantemex.sharehubclientv3001.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends BaseAppCompatActivity {
    FilePickerBinding binding;
    private ProgressDialog loadingDialog;
    private String pickerType;
    private String selectedPath;
    private boolean multiSelect;
    /**
     * Created only when multi-select is on; otherwise it stays null, so getSelectedPaths returns
     * null and addSelectedFile and removeSelectedFile must only be called in multi-select mode.
     */
    private ArrayList<String> selectedPaths;
    private ConfirmModel viewModel;
    /**
     * Null until showFiles runs after a scan, so deselectAll must not be called before then.
     */
    private List<FileItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_picker);
        viewModel = new ConfirmModel();
        // The model is attached before loadFiles runs, because loadFiles and the scan callbacks
        // set its path label, layout manager, count and picker.
        binding.setModel(viewModel);
        binding.setPresenter(new BasePresenter());
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && binds tighter than ||, so this reads as (single mode with no path) or (multi
                // mode with an empty list), and either case shows a toast and returns.
                if (!multiSelect && selectedPath == null || multiSelect && selectedPaths.size() == 0) {
                    ToastUtils.getInstance(FilePickerActivity.this).showToast("请先选择文件");
                    return;
                }
                Intent intent = new Intent();
                // The result shape depends on the mode: single mode stores a String under
                // selectedFile, while multi mode stores a Bundle under selectedFile that holds the
                // path list under the same key.
                if (!multiSelect) {
                    intent.putExtra("selectedFile", selectedPath);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectedFile", selectedPaths);
                    intent.putExtra("selectedFile", bundle);
                }
                // The type and mode are echoed back so the caller can tell which shape the
                // selectedFile extra has.
                intent.putExtra("filePickerType", pickerType);
                intent.putExtra("canMultiSelectFile", multiSelect);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadFiles();
    }

    private void loadFiles() {
        // Documents are the default type when the caller passes no filePickerType extra.
        pickerType = "filePickerTypeFile";
        if (getIntent().hasExtra("filePickerType")) {
            pickerType = getIntent().getStringExtra("filePickerType");
        }
        // multiSelect stays false when the extra is absent, so selectedPaths then remains null.
        if (getIntent().hasExtra("canMultiSelectFile")) {
            multiSelect = getIntent().getBooleanExtra("canMultiSelectFile", false);
            if (multiSelect) {
                selectedPaths = new ArrayList<>();
                viewModel.setConfirmCount(0);
            }
        }
        // The dialog is created once and reused if loadFiles runs again.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog("正在加载", this);
        }
        loadingDialog.show();
        // A pickerType value that matches none of the four cases starts no scan, so the dialog
        // shown above is not dismissed here.
        switch (pickerType) {
            case "filePickerTypeAudio":
                viewModel.setPickedPath("选择音乐");
                viewModel.setLayoutManager(new LinearLayoutManager(this));
                FileScanner.loadAudio(this, new ScanCallback<AudioFile>() {
                    @Override
                    public void onResult(List<FileGroup<AudioFile>> groups) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        List<BaseFile> files = new ArrayList<>();
                        // Groups are concatenated in the order received, and showFiles sees a
                        // single flat list with the group boundaries dropped.
                        for (FileGroup<AudioFile> group : groups) {
                            files.addAll(group.getFiles());
                        }
                        showFiles(files, false);
                    }
                });
                break;
            case "filePickerTypeVideo":
                viewModel.setPickedPath("选择视频");
                viewModel.setLayoutManager(new LinearLayoutManager(this));
                FileScanner.loadVideos(this, new ScanCallback<VideoFile>() {
                    @Override
                    public void onResult(List<FileGroup<VideoFile>> groups) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        List<BaseFile> files = new ArrayList<>();
                        for (FileGroup<VideoFile> group : groups) {
                            files.addAll(group.getFiles());
                        }
                        showFiles(files, false);
                    }
                });
                break;
            case "filePickerTypeImage":
                viewModel.setPickedPath("选择照片");
                // Images are the only type shown as a grid, four columns wide, and the only type
                // built with grid=true.
                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                viewModel.setLayoutManager(layoutManager);
                FileScanner.loadImages(this, new ScanCallback<ImageFile>() {
                    @Override
                    public void onResult(List<FileGroup<ImageFile>> groups) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        List<BaseFile> files = new ArrayList<>();
                        for (FileGroup<ImageFile> group : groups) {
                            files.addAll(group.getFiles());
                        }
                        showFiles(files, true);
                    }
                });
                break;
            case "filePickerTypeFile":
                viewModel.setPickedPath("选择文档");
                viewModel.setLayoutManager(new LinearLayoutManager(this));
                FileScanner.loadDocuments(this, new ScanCallback<NormalFile>() {
                    @Override
                    public void onResult(List<FileGroup<NormalFile>> groups) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        List<BaseFile> files = new ArrayList<>();
                        for (FileGroup<NormalFile> group : groups) {
                            files.addAll(group.getFiles());
                        }
                        showFiles(files, false);
                    }
                }, new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                break;
        }
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Clears only the items' selected flags; selectedPath, selectedPaths and the confirm count are
     * left unchanged, and this method does not notify the adapter.
     */
    public void deselectAll() {
        for (FileItem item : items) {
            item.setSelected(false);
        }
    }

    /**
     * Single-mode selection: each call replaces the previous path.
     */
    public void setSelectedFile(File file) {
        this.selectedPath = file.getPath();
    }

    /**
     * ArrayList allows duplicates, so adding the same file twice lists it twice. For example,
     * adding a.pdf twice makes the list [a.pdf, a.pdf] and sets the count to 2.
     */
    public void addSelectedFile(File file) {
        this.selectedPaths.add(file.getPath());
        viewModel.setConfirmCount(selectedPaths.size());
    }

    /**
     * Removes only the first equal path; if the path is not in the list, the list is unchanged and
     * the count is set to its current size again.
     */
    public void removeSelectedFile(File file) {
        this.selectedPaths.remove(file.getPath());
        viewModel.setConfirmCount(selectedPaths.size());
    }

    private void showFiles(List<BaseFile> files, boolean grid) {
        // The grid flag picks the item class: PlainFileItem for the image grid and FileDetailItem
        // for the lists.
        if (!grid) {
            items = createSingleItems(files);
        } else {
            items = createMultiItems(files);
        }
        // When no file survives the existence check, no adapter is set and selectedPath keeps its
        // earlier value (null on first load), so confirm in single mode then shows the toast.
        if (items.size() == 0) {
            viewModel.setConfirmCount(0);
            return;
        }
        // The first file is the default selection; it is only marked in single-select mode
        selectedPath = items.get(0).getFile().getPath();
        if (!multiSelect) {
            items.get(0).setSelected(true);
        }
        if (items != null && items.size() != 0) {
            // The adapter receives the multiSelect flag, so single and multi behaviour are decided
            // there.
            viewModel.setPicker(new FileAdapter(getLayoutInflater(), items, multiSelect));
        }
    }

    private List<FileItem> createSingleItems(List<BaseFile> files) {
        List<FileItem> fileItems = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i).getPath());
            // Paths that no longer exist are dropped, so items can be shorter than files. For
            // example, 5 scanned files with 1 deleted give 4 items, and index 0 is the first file
            // that still exists.
            if (file.exists()) {
                // Every item starts unselected; showFiles then marks the first one.
                fileItems.add(new FileDetailItem(file, false));
            }
        }
        return fileItems;
    }

    private List<FileItem> createMultiItems(List<BaseFile> files) {
        List<FileItem> fileItems = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i).getPath());
            if (file.exists()) {
                fileItems.add(new PlainFileItem(file, false));
            }
        }
        return fileItems;
    }
}
