/*
 * Checks and requests Android runtime permissions for storage, camera and audio. The has* checks
 * return true below API 23, where permissions are granted at install, and otherwise require every
 * listed permission to be granted. requestPermissions asks for the given permissions through
 * RxPermissions and collects a message line for each denied storage, camera or recording
 * permission. Once all answers are in, it shows one confirmation dialog explaining them, and it
 * shows nothing when all are granted.
 */
package com.lantemex.sharehubclientv3001.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lantemex.sharehubclientv3001.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Requires write storage, camera and record audio to be granted together; any one missing
     * makes it false.
     */
    public static boolean hasMediaPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }
    }
    
    /**
     * Requires both write and read external storage to be granted.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }
    
    
    /**
     * The builder and lists are created per call, filled by onNext and read in onComplete, which
     * comes after one result per requested name. For example, camera denied with don't ask again
     * plus audio denied normally yields two has_permission_to_use_s lines joined by a comma. These
     * are followed by the has_looked_at_your_permissions text naming the camera permission.
     */
    public static void requestPermissions(final AppCompatActivity activity, String... permission) {
        //利用StringBuilder的append()方法拼接字符串
        StringBuilder message = new StringBuilder();
        List<String> messageList = new ArrayList<>();
        List<String> message2List = new ArrayList<>();
       
        new RxPermissions(activity)
                .requestEach(permission)
                .subscribe(new Observer<Permission>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        // 被拒绝的权限记录提示；不再询问的权限另行提示
                        if (!permission.granted) {
                            // Denied permissions other than these three add nothing to the dialog.
                            switch (permission.name) {
                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                    messageList.add(String.format(activity.getString(R.string.has_permission_to_use_s), "存储"));
                                    // False after a denial means the system will not prompt again,
                                    // so these permissions also go into the second, separate
                                    // message.
                                    if (!permission.shouldShowRequestPermissionRationale) {
                                        message2List.add("存储权限");
                                    }
                                    break;
                                case Manifest.permission.CAMERA:
                                    messageList.add(String.format(activity.getString(R.string.has_permission_to_use_s), "相机"));
                                    if (!permission.shouldShowRequestPermissionRationale) {
                                        message2List.add("相机权限");
                                    }
                                    break;
                                case Manifest.permission.RECORD_AUDIO:
                                    messageList.add(String.format(activity.getString(R.string.has_permission_to_use_s), "录音"));
                                    if (!permission.shouldShowRequestPermissionRationale) {
                                        message2List.add("录音权限");
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(StackTraceUtils.stackTraceToString(e));
                    }

                    @Override
                    public void onComplete() {
                        if (messageList.size() != 0) {
                            message.append(StringUtils.join(messageList, ","));
                        }
                        if (message2List.size() != 0) {
                            message.append(activity.getString(R.string.has_looked_at_your_permissions, StringUtils.join(message2List, ",")));
                        }
                        // The click listener is empty, so the dialog only informs the user.
                        if (message.length() != 0) {
                            DialogUtils.createConfirmDialog(
                                    activity,
                                    message.toString(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    })
                                    .show();
                        }
                    }
                });
        
    }
    
    
    /**
     * Checks the camera permission only; returns true below API 23.
     */
    public static boolean hasCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context,  Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
