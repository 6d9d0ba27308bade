/*
 * FileItem subclass with no additions, so it can serve as a separate plain row type.
 */
package com.lantemex.sharehubclientv3001.model;

import java.io.File;

/**
 * 普通
 */
public class PlainFileItem extends FileItem {
    public PlainFileItem(File file, boolean selected) {
        super(file, selected);
    }
}
