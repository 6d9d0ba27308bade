/*
 * Lazily creates one shared slf4j logger: the first info or error call configures logging under
 * the demoApp/logs folder on external storage and takes the "logs" logger. info writes only to
 * Android logcat with the tag "app:". error writes through the slf4j logger with an "app:" prefix.
 */
package com.lantemex.sharehubclientv3001.util;

import android.os.Environment;
import android.util.Log;

import com.lantemex.sharehubclientv3001.diagnostics.LogSetup;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {
    private static Logger logger;
    
    private static synchronized Logger initLogger(boolean isCrash) {
        // The crash branch points logging at demoApp/crash and uses the "crash" logger instead.
        if (isCrash) {
            LogSetup.initLogging(Environment.getExternalStorageDirectory()
                    + File.separator + "demoApp" + File.separator + "crash");
            logger = LoggerFactory.getLogger("crash");
        } else {
            LogSetup.initLogging(Environment.getExternalStorageDirectory()
                    + File.separator + "demoApp" + File.separator + "logs");
            logger = LoggerFactory.getLogger("logs");
        }
        
        return logger;
    }
    
    public static void info(final String msg) {
        if (logger == null) {
            logger = LogUtils.initLogger(false);
        }
        Log.i("app:",msg);
    }
    
    public static void error(final String msg) {
        if (logger == null) {
            logger = LogUtils.initLogger(false);
        }
        logger.error("app:" + msg);
    }
}
