package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter;

/**
 * Observable state of a running interaction screen: the result list's adapter and the flags that
 * hide its actions. Each setter notifies its own binding id.
 */
public class AppDatabase2 extends BaseObservable {

    /**
     * InteractionDatabase extends this class and adds its count under its own binding id.
     */
    private OptionResultAdapter adapter;
    // 从任务进入时不向大屏截屏
    private boolean fromTask;
    // 互动结束后不再显示操作按钮
    private boolean interactFinish;
    private boolean loaded;

    public OptionResultAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(OptionResultAdapter adapter) {
        this.adapter = adapter;
        // The field is stored before notifying, so a view refreshed by this call reads the new
        // adapter.
        notifyPropertyChanged(17);
    }

    public boolean isFromTask() {
        return fromTask;
    }

    public void setFromTask(boolean fromTask) {
        this.fromTask = fromTask;
        notifyPropertyChanged(38);
    }

    public boolean isInteractFinish() {
        return interactFinish;
    }

    public void setInteractFinish(boolean interactFinish) {
        this.interactFinish = interactFinish;
        notifyPropertyChanged(79);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // Setting the same value again still notifies; there is no equality check.
        notifyPropertyChanged(85);
    }
}
