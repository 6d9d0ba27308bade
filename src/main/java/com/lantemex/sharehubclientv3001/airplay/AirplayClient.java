/*
 * Wraps a native AirPlay sender reached through JNI, keeping its opaque handle in a long. init
 * creates the native client and remembers the model and id. start connects the handle to a
 * receiver address, and sendFrame pushes encoded video bytes through it. stop tears the client
 * down and zeroes the handle, so a later start creates it again.
 */
package com.lantemex.sharehubclientv3001.airplay;

import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.util.LogUtils;

public class AirplayClient {
    /**
     * Zero means no live native client; a failed start and stop both reset it to zero.
     */
    private long nativeHandle = 0;
    private AppState settings = null;
    private String deviceName = "";
    private String deviceId = "";

    public AirplayClient()
    {
        settings = AppState.getInstance();
    }
    public boolean init(String model, String deviceId, String serverName)
    {
        LogUtils.info("airplayClinet--Init " + model + ", " + deviceId + ", " + serverName);
        deviceName = model;
        this.deviceId = deviceId;
        nativeHandle = initAirplayClient(model, deviceId, serverName);
        LogUtils.info("Init result: " + nativeHandle);
        // Success is judged only by the native side returning a positive handle.
        return nativeHandle > 0;
    }
    public boolean start(String ip, int port)
    {
        LogUtils.info("Start " + ip + ", " + port + ", " + nativeHandle);

        if(0 == nativeHandle && deviceName != "")
        {
            // handle was reset by stop() or a failed start: initialize again
            nativeHandle = initAirplayClient(deviceName, deviceId, settings.getDisplayName());
        }


        if(!StartAirplayCast(nativeHandle, ip, port))
        {
            LogUtils.info("Start failed!");
            // Zeroing the handle makes the next start take the re-initialization branch above.
            nativeHandle = 0;
            return false;
        }

        LogUtils.info("Start OK!");

        return true;
    }
    public boolean stop()
    {
        StopAirplayCast(nativeHandle);
        nativeHandle = 0;
        // Returns true whatever the native stop reports.
        return true;
    }
    public boolean sendFrame(byte[] data, int len)
    {
        return SendVideoData(nativeHandle, data, len);
    }

    static {
        // Runs once when the class is loaded, so the library is present before any native method
        // is called.
        System.loadLibrary("airplayClient-lib");
    }

    private native long initAirplayClient(String model, String deviceId, String serverName);

    private native boolean StartAirplayCast(long handle, String ip, int port);

    private native boolean StopAirplayCast(long handle);

    private native boolean SendVideoData(long handle, byte[] data, int dataLength);
}
