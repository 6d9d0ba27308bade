/*
 * Captures the screen through a MediaProjection virtual display into a hardware H.264 encoder and
 * streams the encoded frames through an AirplayClient. run prepares the encoder, starts an inner
 * VideoSendThread, then loops in drainEncoder, copying each output buffer into a queue that the
 * sender empties from the other end. Both threads share the queue under queueLock and stop when
 * stopRequested is set, either by requestStop or by a failed send. A change of display orientation
 * rebuilds the encoder and virtual display at the new size. release frees the encoder, display and
 * projection when the drain loop ends.
 */
package com.lantemex.sharehubclientv3001.airplay;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class ScreenRecordThread extends Thread {

    /**
     * Shared by both threads; once set, neither loop starts another pass, and nothing sets it back
     * to false.
     */
    private AtomicBoolean stopRequested = new AtomicBoolean(false);
    private Display mDisplay;
    private MediaCodec mEncoder;
    private Surface inputSurface;
    private VirtualDisplay virtualDisplay;
    /**
     * Stored as for the 0 or 180 degree orientation: for a display at 90 or 270 degrees the
     * constructor swaps the current metrics, and prepareEncoder swaps them back.
     */
    private int width;
    private int height;
    private int densityDpi;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Guards encodedFrames, which the drain loop appends to and trims and the send thread removes
     * from.
     */
    private final ReentrantLock queueLock = new ReentrantLock();
    /**
     * FIFO of encoded frames; index 0 is sent next.
     */
    private List<EncodedFrame> encodedFrames = new ArrayList<>();

    private VideoSendThread mSendThread;
    private MediaProjection mMediaProjection;
    private int bitrate;
    private Boolean scaleDown;
    private int rotation;
    private AirplayClient mAirplayClient;

    public ScreenRecordThread(Display mDisplay, MediaProjection mMediaProjection, AirplayClient mAirplayClient){
        super("ScreenRecordService");
        this.mDisplay = mDisplay;

        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        scaleDown = true;
        // 6,144,000 bits per second, passed as the encoder's KEY_BIT_RATE.
        bitrate = 6144000;
        densityDpi = (int)dm.density;

        // getRotation returns 0 to 3 for 0, 90, 180 and 270 degrees, so this is 1 for 90 or 270
        // and 0 otherwise.
        rotation = mDisplay.getRotation() % 2;
        // Example: 2400x1080 metrics at 90 degrees are stored as width 1080, height 2400.
        width = rotation > 0 ? dm.heightPixels : dm.widthPixels;
        height = rotation > 0 ? dm.widthPixels : dm.heightPixels;

        Log.e("ScreenRecordService", dm.toString());
        Log.e("ScreenRecordService", "mDisplay.getRotation():  " + mDisplay.getRotation() + ", width: " + width + ", height: " + height);

        this.mMediaProjection = mMediaProjection;
        this.mAirplayClient = mAirplayClient;
    }

    @Override
    public void run(){

        try{
            try {
                prepareEncoder();
            } catch (Exception e) {
                Log.e("ScreenRecordService", "prepareEncoder error!  " + e.toString());
                // Rethrown so the outer handler logs it and the finally block still releases
                // whatever was created.
                throw new RuntimeException(e);
            }

            // start send thread
            mSendThread = new VideoSendThread();
            mSendThread.start();

            // Blocks on this thread until stopRequested is set or an exception escapes.
            drainEncoder();

        }catch(Exception ex){
            Log.e("ScreenRecordService", "recordVirtualDisplay error!  " + ex.toString());
            ex.printStackTrace();
        } finally {
            // Runs on every exit path, including a failed prepareEncoder.
            release();
        }
    }
    /**
     * Builds the encoder for the current orientation and points a new virtual display at its input
     * surface; drainEncoder calls it again after a rotation, once the previous encoder and display
     * are released.
     */
    private void prepareEncoder() throws IOException {
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);

        // The local height is not yet declared on this line, so the field is read; at rotation 1
        // the stored size is swapped back, e.g. 1080x2400 becomes 2400x1080.
        int width = rotation > 0 ? height : this.width;
        int height = rotation > 0 ? this.width : this.height;
        Log.e("ScreenRecordService", "prepareEncoder: mDisplay.getRotation():  " + mDisplay.getRotation() + ", width: " + width + ", height: " + height);
        // Caps the longer side at 1920 and keeps the aspect ratio: at rotation 1, 2560x1280 gives
        // scale 2.0, width 1920 and height 960; at rotation 0, 1280x2560 gives height 1920 and
        // width 960.
        if(scaleDown){
            float scale = width * 1.0f / height;
            if(rotation > 0 ){
                if(width > 1920){
                    width = 1920;
                    height = (int)(width / scale);
                }
            } else {
                if(height > 1920){
                    height = 1920;
                    width = (int)(height * scale);
                }
            }

        }
        // H.264 codes 16x16 macroblocks; each side is rounded up to a multiple of 16, e.g. 1080
        // becomes 1088, and the virtual display below uses the same rounded size.
        if(width % 16 != 0){
            width = width + (16 - width % 16);
        }
        if(height % 16 != 0){
            height = height + (16 - height % 16);
        }
        Log.e("ScreenRecordService", "prepareEncoder: width: " + width + ", height: " + height);
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Surface input: frames reach the encoder by the virtual display drawing into its input
        // surface, not through queued input buffers.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        // A key frame is requested every 3 seconds, at a nominal 25 frames per second.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);

        mEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        mEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires createInputSurface after configure and before start.
        inputSurface = mEncoder.createInputSurface();
        mEncoder.start();

        virtualDisplay = null;
        virtualDisplay = mMediaProjection.createVirtualDisplay("ScreenRecordService-display",
                width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                inputSurface, null, null);
    }

    /**
     * Pulls encoded output until a stop is requested, copying each buffer's bytes out before the
     * buffer goes back to the codec.
     */
    private void drainEncoder() throws IOException {

        while(!stopRequested.get()) {
            // Waits up to 5000 microseconds for output.
            int outputBufferId = mEncoder.dequeueOutputBuffer(bufferInfo, 5000);

            if(outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // nothing to do on a format change
            }
            else if(outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER){

                // This path skips the rotation check below; if the sleep is interrupted, execution
                // falls through to it.
                try { Thread.sleep(5); continue; } catch (InterruptedException ie){}
            }
            else if(outputBufferId >= 0){
                if(bufferInfo.size != 0)
                {
                    ByteBuffer byteBuffer = mEncoder.getOutputBuffer(outputBufferId);
                    // Limits the buffer to the valid region given by bufferInfo before copying.
                    byteBuffer.position(bufferInfo.offset);
                    byteBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    // The copy lets the codec buffer be released in the finally below while the
                    // bytes wait in the queue.
                    byte[] data = new byte[bufferInfo.size];
                    byteBuffer.get(data, 0, bufferInfo.size);
                    try {
                        queueLock.lock();

                        boolean clear = false;
                        // When more than 20 frames wait, older frames are trimmed so the queue
                        // starts at the newest run of frames whose NAL type is not 1.
                        if(encodedFrames.size() > 20) { // queue too long: drop old frames
                            int beforeCount = encodedFrames.size();
                            int dropFrom = -1;
                            int keyFrameStart = -1;
                            // Scans back from the tail without reaching index 0: keyFrameStart
                            // becomes the last non-type-1 frame, and the first type-1 frame before
                            // it ends the scan with dropFrom at the start of that run. Example:
                            // types 7,8,5, ten 1s, 7,8,5, six 1s (22 frames) give keyFrameStart 15
                            // and dropFrom 13, so 13 frames are removed and the queue starts at
                            // the second 7.
                            for(int i = encodedFrames.size() - 1; i > 0; i--) {
                                EncodedFrame frame = encodedFrames.get(i);
                                if(frame.nalType() == 1) {
                                    if(keyFrameStart >= 0) {
                                        // found
                                        dropFrom = i + 1;
                                        break;
                                    }
                                }
                                else {
                                    if(keyFrameStart < 0)
                                        keyFrameStart = i;
                                }
                            }
                            // Without a type-1 frame before the run, trimming starts at
                            // keyFrameStart itself; if no non-type-1 frame was found, it stays -1
                            // and nothing is dropped.
                            if(dropFrom < 0)
                                dropFrom = keyFrameStart;

                            if(dropFrom > 0) {
                                EncodedFrame frame = encodedFrames.get(dropFrom);
                                // Removes from the head by identity until the chosen frame is
                                // first.
                                while(encodedFrames.get(0) != frame) {
                                    encodedFrames.remove(0);
                                }
                            }

                            // clear records whether any frame was actually dropped.
                            if(beforeCount - encodedFrames.size() > 0) {
                                clear = true;
                            }
                        }
                        EncodedFrame frame = new EncodedFrame(data, bufferInfo.flags, bufferInfo.presentationTimeUs);

                        // The new frame is left out only when frames were just dropped, the queue
                        // is empty and the frame is type 1.
                        if(!clear || (clear && (encodedFrames.size() > 0 || frame.nalType() != 1)) ) {
                            encodedFrames.add(frame);
                        }

                    } finally {
                        queueLock.unlock();
                        // Released inside finally so the codec gets the buffer back even if
                        // queueing throws.
                        mEncoder.releaseOutputBuffer(outputBufferId, false);
                    }
                }
            }

            // Checked after every dequeue that does not take the try-again path. A change between
            // 0/180 and 90/270 tears down the encoder and display and rebuilds them at the swapped
            // size, while frames already queued are still sent.
            int r = mDisplay.getRotation() % 2;
            if(r != rotation) {
                rotation = r;
                mEncoder.stop();
                mEncoder.release();
                mEncoder = null;
                virtualDisplay.release();
                prepareEncoder();
            }
        }
    }

    public class EncodedFrame {
        public byte[] data;
        public EncodedFrame(byte[] data, int flag, long timeUs){
            this.data = data;
        }
        public int nalType(){
            // Byte 4 follows a four-byte start code; its low five bits are the H.264 NAL unit
            // type, where 1 is a non-IDR slice. The data must hold at least five bytes.
            return data[4] & 0x1f;
        }
    }

    public class VideoSendThread extends Thread {
        @Override
        public void run(){
            // A frame is taken under the lock and sent after the lock is released, so the encoder
            // loop does not wait on the send call; an empty queue waits 2 ms before polling again.
            while(!stopRequested.get()){
                EncodedFrame data = null;
                try{
                    queueLock.lock();
                    if(encodedFrames.size() > 0) {
                        data = encodedFrames.remove(0);
                    }

                } finally {
                    queueLock.unlock();
                }
                try {
                    if(data != null){
                        boolean success = mAirplayClient.sendFrame(data.data, data.data.length);
                        if(!success)
                        {
                            Log.e("ScreenRecordService", "SendVideoData false! len:  " + data.data.length);
                            // A failed send stops the client and sets the shared flag, which also
                            // ends drainEncoder and so leads to release on the record thread.
                            mAirplayClient.stop();
                            stopRequested.set(true);
                        }
                    }
                    else {
                        Thread.sleep(2);
                    }

                } catch (Exception ex) {

                }
            }
        }
    }
    /**
     * Frees in order the encoder, the virtual display and the projection, then empties the queue;
     * an exception skips the remaining steps without being reported.
     */
    private void release() {
        Log.e("ScreenRecordService", "release.... ");
        try {
            if(mEncoder != null){
                mEncoder.stop();
                mEncoder.release();
                mEncoder = null;
            }

            if(virtualDisplay != null)
                virtualDisplay.release();
            if(mMediaProjection != null)
                mMediaProjection.stop();

            encodedFrames.clear();

        } catch (Exception ex) {}
    }

    /**
     * Only sets the flag; the drain loop sees it after its current dequeue wait of up to 5 ms, and
     * release then follows on the record thread.
     */
    public final void requestStop() {
        stopRequested.set(true);
    }
}
