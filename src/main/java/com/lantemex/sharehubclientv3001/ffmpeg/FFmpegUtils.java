/*
 * Static JNI bindings to the native ffmpeg-lib library, which the static block loads once when the
 * class first initializes; if the library cannot be found, that load throws UnsatisfiedLinkError.
 * Apart from ffmpegInit and openfile, every method takes an int handle, the same type of value
 * that openfile returns. Media info, stream details and seek-index data come back as raw byte
 * arrays.
 */
package com.lantemex.sharehubclientv3001.ffmpeg;

public class FFmpegUtils {
    static {
        System.loadLibrary("ffmpeg-lib");
    }

    public static native int ffmpegInit();

    public static native int openfile(String path);

    public static native int SeekMs(int handle, int seekMs, int seekFlag, int width, int height);

    public static native byte[] SetInitSeekIndex(int handle, int streamId);

    public static native int GetCurrentSeekIndex(int handle);

    public static native FrameData GetOneFrame(int handle);

    public static native int GetStreamCount(int handle);

    public static native byte[] GetMediaInfo(int handle);

    public static native byte[] GetStreamDetail(int handle, int streamId);
}
