/*
 * Stand-in for the native library ffmpeg-lib (the FFmpeg-based decoder behind
 * ffmpeg/FFmpegUtils.java). The app only calls ffmpegInit, before a large video goes through
 * upload/VideoUploader; there is nothing to set up here, so it reports success (0).
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o libffmpeg-lib.so ffmpeg-lib.c
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_lantemex_sharehubclientv3001_ffmpeg_FFmpegUtils_ffmpegInit(JNIEnv *env, jclass type) {
    return 0;
}
