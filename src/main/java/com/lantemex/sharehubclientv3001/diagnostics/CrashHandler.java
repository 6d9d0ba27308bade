/*
 * Installs one process-wide handler that writes an uncaught exception's full stack trace to the
 * log and then ends the process with exit status 1.
 */
package com.lantemex.sharehubclientv3001.diagnostics;

import android.os.Process;

import com.lantemex.sharehubclientv3001.util.LogUtils;
import com.lantemex.sharehubclientv3001.util.StackTraceUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private static CrashHandler instance;

    private CrashHandler(){

    }

    public static CrashHandler getInstance(){
        if (instance == null){
            instance = new CrashHandler();
        }
        return instance;
    }

    public void install(){
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        String error = StackTraceUtils.stackTraceToString(e);
        LogUtils.error(error);
        LogUtils.error(error);
        // Logging happens first because killing the process stops it at once; System.exit(1) runs
        // only if the kill call returns.
        Process.killProcess(Process.myPid());
        System.exit(1);
    }
}
