/*
 * Plain mutable holder for a single frame, returned by FFmpegUtils.GetOneFrame.
 */
package com.lantemex.sharehubclientv3001.ffmpeg;

public class FrameData {
    public boolean isKeyFrame;
    public boolean isValid;
    public double timestamp;
    public byte[] pixels;
    public byte[] audioSamples;
}
