/*
 * Starts and stops screen casting to an AirPlay receiver from static state shared by all callers.
 * startAirplay must run first to create the single AirplayClient. onProjectionResult then either
 * stops a running cast or turns the granted projection into a ScreenRecordThread that sends
 * through that client, using the receiver address found by service discovery in AppState. Outcomes
 * are posted on EventBus as FlagPair events. stopScreenCast clears both static references at once
 * and does the blocking shutdown on a new thread.
 */
package com.lantemex.sharehubclientv3001.airplay;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;

import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.common.FlagPair;
import com.lantemex.sharehubclientv3001.util.LogUtils;
import com.lantemex.sharehubclientv3001.util.StackTraceUtils;

import android.net.MacAddress;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.greenrobot.eventbus.EventBus;

public class ScreenCastController {
    /**
     * Shared process-wide; a non-null record thread is what isRecording and onProjectionResult
     * treat as a running cast.
     */
    private static MediaProjection mMediaProjection = null;
    private static ScreenRecordThread mScreenRecordThread = null;
    private static AirplayClient mAirplayClient = null;

    private static String getDeviceName() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static void startAirplay(){
        // Creates the client only once; stopScreenCast sets the field back to null, so this must
        // be called again before the next cast.
        if(mAirplayClient == null) {

            String deviceId = "";
            if (!TextUtils.isEmpty(getMacAddress())) {
                // The id is "0x" followed by the hardware address with its colons removed, e.g.
                // "aa:bb:cc:dd:ee:ff" becomes "0xaabbccddeeff".
                deviceId = "0x" + getMacAddress().replaceAll(":", "");
            } else {
                deviceId = "0x0020123456";
            }
            mAirplayClient = new AirplayClient();
            mAirplayClient.init(getDeviceName(), deviceId, AppState.getInstance().getDisplayName());
        }
    }
    /**
     * Returns the text of the hardware address of the last enumerated interface that has one, or
     * an empty string when none is found or enumeration fails; colons are stripped here only when
     * the last enumerated interface is named wlan0, and startAirplay strips them anyway.
     */
    private static String getMacAddress() {
        String macSerial = "";
        String str = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces( );
            if (interfaces == null) {
                return macSerial;
            }
            NetworkInterface iF = null;
            while (interfaces .hasMoreElements()){
                iF = interfaces .nextElement();
                try {
                    byte [] addr = iF.getHardwareAddress();
                    if(addr == null)
                        continue;
                    str = MacAddress.fromBytes(iF.getHardwareAddress()).toString();

                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
            if(iF != null && iF.getName().equals("wlan0")) {
                macSerial = str.replace(":", "");
            }
            else
                macSerial = str;
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    public static boolean isRecording(){
        return  mScreenRecordThread != null;
    }
    public static void stopScreenCast(){
        // Snapshot and clear the statics before the background work, so isRecording reports false
        // at once and a new cast can start without waiting for this shutdown.
        final ScreenRecordThread recordThread = mScreenRecordThread;
        final AirplayClient airplayClient = mAirplayClient;
        mScreenRecordThread = null;
        mAirplayClient = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.info(" stopScreenCapture start.... ");
                if (recordThread != null) {
                    recordThread.requestStop();
                }
                if(airplayClient != null) {
                    airplayClient.stop();
                }
                // FlagPair(false, true) is posted after both stop calls have returned.
                EventBus.getDefault()
                        .post(new FlagPair(false, true));
            }
        }).start();
    }
    public static void onProjectionResult(int retCode, Intent projectionData, MediaProjectionManager projectionManager, Display display){
        // A projection result while recording acts as a toggle: the current cast stops instead of
        // another starting. The client field is kept, so a later result can start again with it.
        if(mScreenRecordThread != null){
            mScreenRecordThread.requestStop();
            mScreenRecordThread = null;
            mAirplayClient.stop();
        } else {
            mMediaProjection = projectionManager.getMediaProjection(retCode, projectionData);
            // Android 14 and later refuse a virtual display of a projection without a callback.
            if (mMediaProjection != null) mMediaProjection.registerCallback(new MediaProjection.Callback() {}, null);
            startScreenCapture(display);
        }
    }

    private static void startScreenCapture(Display display) {

        // getMediaProjection may return null, in which case no cast starts and no event is posted.
        if (mMediaProjection == null) {
            LogUtils.info("startScreenCapture  ---  end mMediaProjection = null  ");
            return;
        }

        NsdServiceInfo nsdServiceInfo = AppState.getInstance().getServiceInfo();
        // Without a discovered receiver there is nothing to connect to; the error is logged with a
        // stack trace and no event is posted.
        if (nsdServiceInfo == null) {
            LogUtils.error(StackTraceUtils.stackTraceToString(new IllegalStateException("nsdServiceInfo null")));
            return;
        }


        // NsdServiceInfo host prints as "/a.b.c.d" or "name/a.b.c.d", so only the literal
        // address is passed.
        if(mAirplayClient.start(nsdServiceInfo.getHost().getHostAddress(), nsdServiceInfo.getPort())){
            // The record thread is created only after the client connects, and it sends through
            // that same client.
            mScreenRecordThread = new ScreenRecordThread(display, mMediaProjection, mAirplayClient);
            mScreenRecordThread.start();
            EventBus.getDefault()
                    .post(new FlagPair(true, true));
        } else {
            // Failure is reported as FlagPair(true, false), success above as FlagPair(true, true).
            EventBus.getDefault()
                    .post(new FlagPair(true, false));
        }

    }
}
