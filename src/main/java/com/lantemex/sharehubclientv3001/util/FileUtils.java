package com.lantemex.sharehubclientv3001.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.api.AppApi;
import com.lantemex.sharehubclientv3001.diagnostics.TaskCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    
    /**
     * Set in onSubscribe of each downloadFile call, so it holds the most recent download's
     * subscription. A later call overwrites it, and disposing it stops only that download.
     */
    public static Disposable downloadDisposable;
    
    /**
     * getMimeType searches these groups after its explicit checks, in the order html, doc, xls,
     * ppt, pdf, image, video, audio. Matching is exact against the lower-cased extension.
     */
    private static String[] pdfExtensions = {"pdf"};
    // Microsoft Office系列adobe pdf文档
    private static String[] pptExtensions = {"ppt", "pptx", "pps"};
    private static String[] xlsExtensions = {"xls", "xlsx"};
    private static String[] docExtensions = {"doc", "docx", "txt", "rtf"};
    private static String[] htmlExtensions = {"html", "htm"};

    /**
     * The exact types getMimeType gives the doc, xls and ppt extensions, which never reach the
     * "doc/*", "xls/*" and "ppt/*" groups; the board shows them all as office documents.
     */
    public static final List<String> OFFICE_MIME_TYPES = Arrays.asList("application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/rtf",
            "text/plain", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation");
    
    private static String[] imageExtensions = {"bmp", "png", "gif", "jpg", "jpeg", "jpe", "tiff", "tif"};//图片支持的扩展名
    private static String[] videoExtensions = {"3gp", "asf", "wmv", "avi", "m4u", "m4v", "mov", "mp4", "webm", "mpe", "mpeg", "mpg", "mpg4", "rmvb", "rm", "swf", "flv", "mkv"};
    private static String[] audioExtensions = {"wav", "mp3", "wma", "wmv", "mid", "midi", "aif", "aifc", "aiff", "au", "snd"};
    
    /**
     * 格式化文件大小
     */
    public static String formatSize(Long sst) {
        // Picks the largest unit the value reaches and divides with truncation: 1536 gives 1KB,
        // 5,242,880 gives 5MB and 1023 gives 1023B. The argument is unboxed, so it must not be
        // null. Negative values land in the bytes branch.
        Long temp = 0L;
        String size = "0KB";
        if (sst >= 1024 * 1024) {
            temp = sst / (1024 * 1024);
            size = temp + "MB";
        } else if (sst >= 1024) {
            temp = sst / 1024;
            size = temp + "KB";
        } else if (sst < 1024) {
            temp = sst;
            size = temp + "B";
        }
        return size;
    }
    
    public static int getFileIcon(String type) {
        int iconRes = R.drawable.icon_location_other;
        switch (type) {//匹配资源返回
            case "doc/*":
            case "application/msword":
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                iconRes = R.drawable.icon_location_doc;
                break;
            
            case "xls/*":
            case "application/vnd.ms-excel":
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                iconRes = R.drawable.icon_location_xls;
                break;
            
            case "ppt/*":
            case "application/vnd.ms-powerpoint":
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                iconRes = R.drawable.icon_location_ppt;
                break;
            
            case "pdf/*":
                iconRes = R.drawable.icon_location_pdf;
                break;
            
            case "audio/*":
                iconRes = R.drawable.icon_location_audio;
                break;
            
            case "video/*":
                iconRes = R.drawable.icon_location_video;
                break;
            
            case "image/*":
                iconRes = R.drawable.icon_location_picture;
                break;
            
            // txt arrives here as text/plain, because getMimeType checks txt before it reaches the
            // doc group.
            case "text/plain":
                iconRes = R.drawable.icon_location_txt;
                break;
            
            case "application/x-msdownload":
                iconRes = R.drawable.icon_location_file;
                break;
            
            default:
                break;
        }
        return iconRes;
    }
    
    public static String getMimeType(String fileUrl) {
        String type = "*/*";
        String fName = fileUrl;
        //获取扩展名位置
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        String end = fName.substring(dotIndex + 1, fName.length()).toLowerCase();
        
        if (end.length() == 0) {
            return type;
        }
        
        //在MIME和文件类型的匹配表中找到对应的MIME类型
        if (end.endsWith("exe")) {
            // Uses endsWith rather than equals, so any extension ending in exe maps here.
            return "application/x-msdownload";
        } else if (end.equals("doc")) {
            return "application/msword";
        } else if (end.equals("docx")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (end.equals("xls")) {
            return "application/vnd.ms-excel";
        } else if (end.equals("xlsx")) {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        } else if (end.equals("ppt")) {
            return "application/vnd.ms-powerpoint";
        } else if (end.equals("pptx")) {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if (end.equals("pps")) {
            return "application/vnd.ms-powerpoint";
        } else if (end.equals("rtf")) {
            return "application/rtf";
        } else if (end.equals("txt")) {
            return "text/plain";
        } else if (end.equals("wps")) {
            return "application/vnd.ms-works";
        } else if (end.equals("apk")) {
            return "application/vnd.android.package-archive";
        } else if (end.equals("smr")) {
            return "application/smr";
        } else if (end.equals("rar")) {
            return "application/x-rar-compressed";
        } else if (end.equals("zip")) {
            return "application/zip";
        }
        
        // Group lookups run only when no explicit extension above matched; the first group that
        // contains the extension wins.
        for (int i = 0; i < htmlExtensions.length; i++) {
            if (end.equals(htmlExtensions[i])) {
                return 
                         "text/html";
            }
        }
        
        for (int i = 0; i < docExtensions.length; i++) {
            if (end.equals(docExtensions[i])) {
                return "doc/*";
            }
        }
        
        for (int i = 0; i < xlsExtensions.length; i++) {
            if (end.equals(xlsExtensions[i])) {
                return "xls/*";
            }
        }
        
        for (int i = 0; i < pptExtensions.length; i++) {
            if (end.equals(pptExtensions[i])) {
                return "ppt/*";
            }
        }
        
        for (int i = 0; i < pdfExtensions.length; i++) {
            if (end.equals(pdfExtensions[i])) {
                return "pdf/*";
            }
        }
        
        for (int i = 0; i < imageExtensions.length; i++) {
            if (end.equals(imageExtensions[i])) {
                return "image/*";
            }
        }
        
        for (int i = 0; i < videoExtensions.length; i++) {
            if (end.equals(videoExtensions[i])) {
                return "video/*";
            }
        }
        
        for (int i = 0; i < audioExtensions.length; i++) {
            if (end.equals(audioExtensions[i])) {
                return "audio/*";
            }
        }
        return type;
    }
    
    /**
     * Writes the bitmap as a JPEG at quality 20 to path/fileName, creating the directory first. An
     * existing file with that name is left untouched and the bitmap is not recycled. Otherwise the
     * bitmap is recycled once the output stream has been opened, so callers must not draw it
     * afterwards.
     */
    public static void saveBitmap(Bitmap bitmap, String path, String fileName) {
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        File file2 = new File(path + File.separator + fileName);
        if (!file2.exists()) {
            ByteArrayOutputStream baos = null;
            FileOutputStream fos = null;
            try {
                file2.createNewFile();
                // Compresses the whole image into memory first, then writes the bytes to the file
                // in one call.
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                fos = new FileOutputStream(file2);
                fos.write(baos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.error(StackTraceUtils.stackTraceToString(e));
            } finally {
                // Streams are closed and the bitmap recycled only when the FileOutputStream was
                // opened. A failure in createNewFile leaves both streams null and the bitmap
                // intact.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                        baos.close();
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.error(StackTraceUtils.stackTraceToString(e));
                    }
                }
            }
        }
    }
    
    /**
     * Returns null when the file is missing or cannot be decoded, as BitmapFactory.decodeFile
     * does.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
    
    /**
     * Subscribes at once and returns the new subscription's disposable, which onSubscribe stores
     * synchronously during subscribe(). The callback receives onStart, then percent progress
     * values, then either onMessage with the path on success or onError after the file at path is
     * deleted. All callbacks run on the main thread.
     */
    public static Disposable downloadFile(AppApi appApi, final TaskCallback callback, String url, final String path) {
        final File file = new File(path);
        appApi.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, ObservableSource<Float>>() {
                    @Override
                    public ObservableSource<Float> apply(final ResponseBody response) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Float>() {
                            @Override
                            public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                                File file = new File(path);
                                // The body's content length serves both for the skip check and as
                                // the progress denominator. A file already of that length counts
                                // as complete and emits no progress.
                                long totalLength = response.contentLength();
                                // 已下载完整的文件直接结束
                                if (file.exists() && file.length() == totalLength) {
                                    emitter.onComplete();
                                    return;
                                }
                                InputStream is = null;
                                BufferedOutputStream bos = null;
                                try {
                                    if (!file.exists()) {
                                        file.createNewFile();
                                    }
                                    // FileOutputStream truncates, so a partial file from an
                                    // earlier attempt is rewritten from the start.
                                    bos = new BufferedOutputStream(new FileOutputStream(file));
                                    is = response.byteStream();
                                    byte[] buf = new byte[1024];
                                    int len = 0;
                                    long sum = 0;
                                    while ((len = is.read(buf)) != -1) {
                                        bos.write(buf, 0, len);
                                        sum += len;
                                        // Emits cumulative percent: with a 2048-byte body, two
                                        // 1024-byte reads emit 50.0 and then 100.0. Reads may
                                        // return fewer bytes, which gives finer steps.
                                        emitter.onNext(sum * 100.0f / totalLength);
                                    }
                                } catch (Exception e) {
                                    // After onError, the create emitter ignores the onComplete in
                                    // finally, so the observer sees only the error.
                                    emitter.onError(e);
                                } finally {
                                    try {
                                        if (bos != null) {
                                            bos.close();
                                        }
                                        if (is != null) {
                                            is.close();
                                        }
                                    } catch (Exception e) {
                                        emitter.onError(e);
                                    }
                                    // Runs on both the success and the failure path; it reaches
                                    // the observer only when no error was emitted first.
                                    emitter.onComplete();
                                }
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the disposable before any progress arrives; downloadFile returns
                        // this value.
                        downloadDisposable = d;
                        callback.onStart();
                    }
    
                    @Override
                    public void onNext(Float progress) {
                        callback.onProgress(progress);
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        // Removes the partial file so that no incomplete download stays at path.
                        if (file.exists()) {
                            file.delete();
                        }
                        callback.onError(e);
                    }
    
                    @Override
                    public void onComplete() {
                        callback.onMessage(path);
                    }
                });

        return downloadDisposable;
    }

}
