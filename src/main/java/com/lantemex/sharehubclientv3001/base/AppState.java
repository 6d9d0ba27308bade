/*
 * Holds the app's shared client state in one object: connection, login, pairing and busy flags,
 * session and device identity, the address and port of a discovered NsdServiceInfo service, server
 * details such as serial number, HTTP port and layout, and two sets of pending verification
 * requests. getInstance gives every caller the same lazily created instance, so a value set in one
 * place is what other readers see later. The getters and setters do no checking or copying, and
 * nothing here ties the fields to each other; keeping them consistent is up to the callers.
 */
package com.lantemex.sharehubclientv3001.base;

import android.net.nsd.NsdServiceInfo;

import com.lantemex.sharehubclientv3001.data.websocket.DisplayVerifyRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.LoginVerifyRequestWSData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AppState
{
    private boolean connected;
    private String sessionId;
    private String deviceName;
    /**
     * displayName starts as an empty string rather than null, so a reader that runs before any
     * setDisplayName call gets "" back.
     */
    private String displayName = "";
    private String password = "123456";
    private String host;
    private String address;
    private int port;
    private boolean paired;
    /**
     * expiry is a boxed Long and stays null until set, unlike timestamp, which is a primitive and
     * defaults to 0.
     */
    private Long expiry;
    private long timestamp;
    private boolean busy;
    private boolean loggedIn;
    private boolean ready = false;
    private boolean locked = false;

    private String serialNumber;
    private String httpPort;
    private String layout;

    private NsdServiceInfo serviceInfo;
    /**
     * Both request sets are created once and never replaced; their getters return these same live
     * HashSets, so callers add and remove entries directly, and duplicates are judged by the
     * element types' equals and hashCode.
     */
    private Set<DisplayVerifyRequestWSData> displayRequests=new HashSet<>();
    private Set<LoginVerifyRequestWSData> loginRequests=new HashSet<>();

    public AppState()
    {
        new HashMap<>();
    }

    /**
     * The JVM initialises this holder class only when INSTANCE is first read, so the instance is
     * created at the first getInstance call, and class initialisation makes that creation happen
     * once even across threads.
     */
    private static class Holder
    {
        public final static AppState INSTANCE = new AppState();
    }

    /**
     * Returns the holder's instance on every call; the constructor is public, so an AppState built
     * with new does not share this state.
     */
    public static AppState getInstance()
    {
        return Holder.INSTANCE;
    }

    public NsdServiceInfo getServiceInfo()
    {
        return serviceInfo;
    }

    public void setConnected(boolean connected)
    {
        this.connected = connected;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public void setLoggedIn(boolean loggedIn)
    {
        this.loggedIn = loggedIn;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setReady(boolean ready)
    {
        this.ready = ready;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public Set<LoginVerifyRequestWSData> getLoginRequests()
    {
        return loginRequests;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getPassword()
    {
        return password;
    }


    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public String getHttpPort()
    {
        return httpPort;
    }

    public void setHttpPort(String httpPort)
    {
        this.httpPort = httpPort;
    }

    public String getLayout()
    {
        return layout;
    }

    public void setLayout(String layout)
    {
        this.layout = layout;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public boolean isConnected()
    {
        return connected;
    }

    public boolean isBusy()
    {
        return busy;
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    public boolean isPaired()
    {
        return paired;
    }

    public boolean isReady()
    {
        return ready;
    }

    public void setServiceInfo(NsdServiceInfo serviceInfo)
    {
        this.serviceInfo = serviceInfo;
    }

    /**
     * The Long argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setBusy(boolean busy)
    {
        this.busy = busy;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getAddress()
    {
        return address;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public int getPort()
    {
        return port;
    }

    public Set<DisplayVerifyRequestWSData> getDisplayRequests()
    {
        return displayRequests;
    }

    public void setPaired(boolean paired)
    {
        this.paired = paired;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public Long getExpiry()
    {
        return expiry;
    }

    public void setExpiry(Long expiry)
    {
        this.expiry = expiry;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public void setScale(float v)
    {

    }
}
