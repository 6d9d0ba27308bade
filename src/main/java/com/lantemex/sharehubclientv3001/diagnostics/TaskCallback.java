/*
 * Callbacks a long-running task uses to report start, progress, messages and errors.
 */
package com.lantemex.sharehubclientv3001.diagnostics;

public interface TaskCallback {

    public void onError(Throwable error);

    public void onProgress(float progress);

    public void onMessage(String message);

    public void onStart();

}
