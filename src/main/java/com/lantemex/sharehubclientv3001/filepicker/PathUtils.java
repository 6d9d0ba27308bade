/*
 * String helpers that split a slash-separated path at its last slash into the name and the parent.
 */
package com.lantemex.sharehubclientv3001.filepicker;

public class PathUtils {
    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the result starts at index 0 and is the whole
        // string.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String getParentPath(String path) {
        // With no slash, substring(0, -1) throws StringIndexOutOfBoundsException; for "/a", it
        // returns an empty string.
        return path.substring(0, path.lastIndexOf("/"));
    }
}
