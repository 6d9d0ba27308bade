/*
 * Adds display helpers to FileItem. Each helper derives the row's modified time, icon, name, size
 * text or video flag from the wrapped File every time it is called, so values follow the file on
 * disk and nothing is cached.
 */
package com.lantemex.sharehubclientv3001.model;

import com.lantemex.sharehubclientv3001.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 展示文件的详细信息
 */
public class FileDetailItem extends FileItem {

    /**
     * The pattern gives a 24-hour time to the minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public FileDetailItem(File file, boolean selected) {
        super(file, selected);
    }

    /**
     * 获取文件最后修改时间
     */
    public String getModifiedTime() {
        // A file that does not exist reports lastModified 0, which formats as the epoch in the
        // device's time zone.
        return dateFormat.format(new Date(getFile().lastModified()));
    }

    /**
     * 获取文件图标的资源ID号
     */
    public int getIconRes() {
        return FileUtils.getFileIcon(FileUtils.getMimeType(getFile().getName()));
    }

    public String getName2() {
        return getFile().getName();
    }

    /**
     * 获取文件大小描述
     */
    public String getSizeText() {
        return FileUtils.formatSize(getFile().length());
    }

    /**
     * 判断是否视频
     */
    public boolean isVideo() {
        // This is a case-sensitive substring test on the name, so "a.MP4" gives false.
        return getFile().getName().contains(".mp4");
    }
}
