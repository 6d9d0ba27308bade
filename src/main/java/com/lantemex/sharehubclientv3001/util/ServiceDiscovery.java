/*
 * Finds _raop._tcp services on the local network with Android's NsdManager, resolves them one at a
 * time, and reports resolved and lost services to a ServiceCallback. setup must run first to
 * create the managers and listeners. startDiscovery takes a multicast lock, starts discovery and
 * launches a ResolveThread, and stopDiscovery ends discovery and releases the lock. Found services
 * go into pendingServices, and resolvingService marks a resolve in flight until a resolve callback
 * clears it. resolveLock guards both between the NSD callbacks and the thread, whose loop lasts
 * while discovering is true.
 */
package com.lantemex.sharehubclientv3001.util;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ServiceDiscovery {

    private WifiManager wifiManager;
    private WifiManager.MulticastLock multicastLock;
    /**
     * Only this type is passed to discoverServices; airplayServiceType is just also accepted by
     * the filter in onServiceFound.
     */
    private String raopServiceType = "_raop._tcp";
    private String airplayServiceType = "_airplay._tcp";
    private NsdManager nsdManager = null;
    private NsdManager.DiscoveryListener discoveryListener = null;
    private NsdManager.ResolveListener resolveListener = null;

    private ResolveThread resolveThread;
    private boolean discovering = false;
    private List<NsdServiceInfo> pendingServices = new ArrayList<>();
    /**
     * Non-null while a resolve is outstanding. The one resolveListener is reused for every
     * resolve, so the next resolve starts only after this is cleared.
     */
    private NsdServiceInfo resolvingService = null;
    private final ReentrantLock resolveLock = new ReentrantLock();

    public interface ServiceCallback{
        void onServiceResolved2(NsdServiceInfo serviceInfo);
        void onServiceLost2(NsdServiceInfo serviceInfo);
    }

    public void stopDiscovery(){
        try {
            // The discovering check skips stopServiceDiscovery when discovery was never started or
            // a failed start already cleared the flag.
            if (nsdManager != null && discovering) {
                nsdManager.stopServiceDiscovery(discoveryListener);
                discovering = false;
            }
            if (multicastLock != null) {
                Log.i("NsdDiscovery", "Releasing Mutlicast Lock...");
                // Set to null after release so that a later startDiscovery creates a fresh lock.
                multicastLock.release();
                multicastLock = null;
            }
        }
        catch(Exception ex)
        {
            Log.e("NsdDiscovery", "stop discoverServices failed", ex);
        }
    }

    public void setup(Context context, ServiceCallback serviceCallback){
        nsdManager = (NsdManager)context.getSystemService(Context.NSD_SERVICE);
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        resolveListener = new NsdManager.ResolveListener(){
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.e("NsdDiscovery", "Resolve failed " + errorCode);
                Log.e("NsdDiscovery", "serivce = " + serviceInfo);
                resolveLock.lock();
                // Clearing this lets the ResolveThread start the next pending service; left set,
                // the queue would stall.
                ServiceDiscovery.this.resolvingService = null;
                resolveLock.unlock();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                Log.i("NsdDiscovery", "Resolve Succeeded. ");
                // The callback runs before resolvingService is cleared, so the next resolve waits
                // until it returns.
                serviceCallback.onServiceResolved2(serviceInfo);
                resolveLock.lock();
                ServiceDiscovery.this.resolvingService = null;
                resolveLock.unlock();
            }
        };

        discoveryListener =  new NsdManager.DiscoveryListener() {

            @Override
            public void onDiscoveryStarted(String regType) {
                Log.i("NsdDiscovery", "Service discovery started");
            }

            @Override
            public void onServiceFound(NsdServiceInfo service) {
                Log.i("NsdDiscovery", "Service discovery success : " + service);
                Log.i("NsdDiscovery", "ServiceType = " + service.getServiceType());
                Log.i("NsdDiscovery", "Host = " + service.getServiceName());
                Log.i("NsdDiscovery", "port = " + String.valueOf(service.getPort()));
                String serviceType = service.getServiceType();
                // Reported types may carry a trailing dot; for example, "_raop._tcp." becomes
                // "_raop._tcp" before the comparison.
                if (serviceType.endsWith("."))
                    serviceType = serviceType.substring(0, serviceType.length()-1);
                if ((serviceType.equals(raopServiceType)) || (serviceType.equals(airplayServiceType))) {
                    resolveLock.lock();
                    ServiceDiscovery.this.pendingServices.add(service);
                    resolveLock.unlock();
                } else {
                    Log.e("NsdDiscovery", "Unknown Service Type: " + service.getServiceType());
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo service) {
                Log.e("NsdDiscovery", "service lost: " + service);
                // Passed straight to the callback; a lost service still waiting in pendingServices
                // stays queued.
                serviceCallback.onServiceLost2(service);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                Log.i("NsdDiscovery", "Discovery stopped: " + serviceType);
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Log.e("NsdDiscovery", "Discovery failed: Error code:" + errorCode);
                // Clearing discovering ends the ResolveThread's loop and lets startDiscovery run
                // again.
                ServiceDiscovery.this.discovering = false;
                try {
                    nsdManager.stopServiceDiscovery(this);
                } catch (Exception ex) {
                    Log.e("NsdDiscovery", "stop discoverServices failed", ex);
                }
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                // Handled as a failed start: the listener is already removed either way.
                onStartDiscoveryFailed(serviceType, errorCode);
            }
        };
    }

    public void startDiscovery(){
        try {
            if (nsdManager != null && !discovering) {
                if (multicastLock == null) {
                    // The lock lets Wi-Fi receive multicast packets, which mDNS discovery relies
                    // on. It is created once and kept until stopDiscovery.
                    multicastLock = wifiManager.createMulticastLock("jmdns-multicast-lock");
                    multicastLock.setReferenceCounted(true);
                    multicastLock.acquire();
                }
                nsdManager.discoverServices(raopServiceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
                discovering = true;
                // A new ResolveThread is started on every successful start.
                resolveThread = new ResolveThread();
                resolveThread.start();
            }
        }
        catch(Exception ex)
        {
            Log.e("NsdDiscovery", "start discoverServices failed", ex);
        }
    }

    // Resolves the queued services one after another while discovery runs
    public class ResolveThread extends Thread
    {
        @Override
        public void run()
        {
            // Polls every 20 ms. The loop ends once stopDiscovery or a failed start sets
            // discovering to false, and any services not yet resolved stay in pendingServices.
            while(discovering) {
                resolveLock.lock();
                // A resolve is still in flight, so this pass only releases the lock and waits.
                if (ServiceDiscovery.this.resolvingService != null) {
                    resolveLock.unlock();
                }
                else {
                    if (pendingServices.size() > 0) {
                        ServiceDiscovery.this.resolvingService = ServiceDiscovery.this.pendingServices.remove(0);
                        try {
                            ServiceDiscovery.this.nsdManager.resolveService(ServiceDiscovery.this.resolvingService, ServiceDiscovery.this.resolveListener);
                        } catch (Exception ex) {
                            Log.e("NsdDiscovery", "resolveService ex: " + ex.toString());
                            // If resolveService throws, that service is dropped from the queue and
                            // the slot freed, so the next one can be tried.
                            ServiceDiscovery.this.resolvingService = null;
                        }
                    }
                    resolveLock.unlock();
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.i("NsdDiscovery", " quit resolve thread!  " + ServiceDiscovery.this.pendingServices.size());

        }
    }
}
