/*
 * Handles preview clicks for a PreviewActivity. loadPreview turns on the loading state, then
 * either shows a completed file by name or starts a download through FileUtils into the download
 * folder. It keeps the returned Disposable so that cancelLoading can stop the download.
 */
package com.lantemex.sharehubclientv3001.click;

import android.view.View;

import com.lantemex.sharehubclientv3001.api.AppApi;
import com.lantemex.sharehubclientv3001.diagnostics.TaskCallback;
import com.lantemex.sharehubclientv3001.model.FileInfo;
import com.lantemex.sharehubclientv3001.util.ApiClient;
import com.lantemex.sharehubclientv3001.util.FileUtils;
import com.lantemex.sharehubclientv3001.util.PathHelper;
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class PreviewPresenter extends BasePresenter
{
    private Disposable loadTask;
    private AppApi config;
    private TaskCallback source;

    public PreviewPresenter(TaskCallback source)
    {
        // The API service is fetched once, at construction, and reused for every download.
        this.config= ApiClient.getInstance().getDefaultService();
        this.source=source;
    }

    public void onDismiss(View view)
    {

    }

    public void loadPreview(View view, FileInfo item)
    {
        PreviewActivity activity= (PreviewActivity) view.getContext();
        activity.showLoading(true);
        // A finished file is shown at once, otherwise it is downloaded first.
        if(item.isCompleted())
        {
           activity.showPreview(item.getName());
        }
        else
        {
            // The target path joins the download folder and the item name, so an item named
            // "a.pdf" is written to the download path followed by "/a.pdf" on Android.
            loadTask= FileUtils.downloadFile(config,source,item.getUrl(), PathHelper.INSTANCE.getDownloadPath()+ File.separator+item.getName());
        }
    }

    public void cancelLoading()
    {
      if(loadTask!=null)
      {
          loadTask.dispose();
      }
    }
}
