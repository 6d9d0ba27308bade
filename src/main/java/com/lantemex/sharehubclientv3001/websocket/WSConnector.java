/*
 * Keeps one app-wide OkHttp WebSocket connection and reconnects it. connect opens the socket from
 * an io-thread stream whose emitter is kept, so later urls reuse that stream. SocketListener hands
 * an opened socket to WebSocketClient, whose callback marks the connection live and posts a
 * ConnectEvent on EventBus. Closes and failures feed scheduleReconnect, a second kept stream that
 * stops WebSocketClient, waits and calls connect again. The enabled flag gates connect: disconnect
 * clears it, and setAutoReconnect sets it again.
 */
package com.lantemex.sharehubclientv3001.websocket;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lantemex.sharehubclientv3001.common.ConnectEvent;
import com.lantemex.sharehubclientv3001.util.LogUtils;
import com.lantemex.sharehubclientv3001.util.StackTraceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WSConnector {

    /**
     * Built lazily by connect. setEnabled and disconnect clear it, so the next connect builds a
     * new client.
     */
    private OkHttpClient client;
    private WebSocket webSocket;
    /**
     * Set true only in onConnected; cleared by scheduleReconnect, onClosed and disconnect.
     */
    private boolean connected;
    private static WSConnector instance;
    private String url;
    private Disposable connectDisposable;
    private Disposable reconnectDisposable;
    private Emitter<String> messageEmitter;
    private Emitter<Boolean> reconnectEmitter;
    private long lastConnectTime;
    /**
     * The reconnect flag from the last connect call. It is passed to WebSocketClient.start and
     * reused by the reconnect chain.
     */
    private boolean reconnect;
    private boolean enabled = true;
    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            LogUtils.info("webSocket,code:" + response.code() + ",response:"+response.message()+",successful:"+response.isSuccessful());
            WebSocketClient.getInstance().start(webSocket, new ConnectCallback() {
                @Override
                public void onConnected() {
                    // Only the first onConnected after a drop posts the event and ends the
                    // reconnect chain; repeat calls return early.
                    if (!connected) {
                        connected = true;
                        EventBus.getDefault().post(new ConnectEvent(true, ""));
                        LogUtils.info("连接成功"+url);
                    } else {
                        return;
                    }

                    // Clearing the field also makes a waiting shouldReconnect return false, which
                    // stops a queued reconnect attempt.
                    if (reconnectDisposable !=null) {
                        reconnectDisposable.dispose();
                        reconnectDisposable = null;
                        reconnectEmitter = null;
                    }

                }
            }, reconnect);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            LogUtils.error("被动连接断开,code:" + code+"reason:"+reason);
            // A close started by the server counts as immediate, so a reconnect is attempted.
            scheduleReconnect(true);

        }

        /**
         * Tears everything down through disconnect(), which also sets enabled false. Later connect
         * calls do nothing until setAutoReconnect(true).
         */
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            connected = false;
            LogUtils.error("主动连接断开,code:" + code+"reason:"+reason);
            disconnect();

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable throwable, @Nullable Response response) {
            LogUtils.error("连接断开，错误：");
            LogUtils.error(StackTraceUtils.stackTraceToString(throwable));
            super.onFailure(webSocket, throwable, response);
            if (canceled) {
                EventBus.getDefault().post(new ConnectEvent(false, "Canceled"));
            } else {
                EventBus.getDefault().post(new ConnectEvent(false, ""));
            }
            // immediate is false when the error has no message or its message is Canceled, and
            // true for any other message, such as timeout. When false, the chain only stops
            // WebSocketClient and does not reconnect.
            scheduleReconnect(!(TextUtils.isEmpty(throwable.getMessage())||throwable.getMessage().equals("Canceled")));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            WebSocketClient.getInstance().receive(text);

        }
    }



    /**
     * Waits in 500 ms steps until 3 s have passed since lastConnectTime. It returns true if the
     * reconnect chain is still live at that point, and false as soon as the chain has been
     * disposed or cleared. onNext stamps lastConnectTime just before calling this, so each attempt
     * blocks its io thread about 3 s, checking at 0, 500 and so on up to 3000 ms.
     */
    private boolean shouldReconnect() {
        if (reconnectDisposable!=null&&!reconnectDisposable.isDisposed()) {
            if (System.currentTimeMillis()-lastConnectTime<3*1000) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return shouldReconnect();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private WSConnector() {}

    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 3 s read, write and connect timeouts on every client this class builds.
        builder.readTimeout(3, TimeUnit.SECONDS);
        builder.writeTimeout(3, TimeUnit.SECONDS);
        builder.connectTimeout(3, TimeUnit.SECONDS);
        return builder;
    }

    public static WSConnector getInstance() {
        if (instance == null) {
            instance = new WSConnector();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Clearing client forces the next connect to build a fresh OkHttpClient.
        client = null;
    }

    /**
     * Lets connect and the reconnect chain run again after a disconnect() turned them off.
     */
    public void setAutoReconnect(boolean autoReconnect) {
        this.enabled = autoReconnect;
    }

    public void connect(String url, boolean newClient, boolean reconnect) {
        connect(url, newClient, reconnect, false);
    }
    public void connect(String url, boolean newClient, boolean reconnect, boolean disableAfter) {
        // reconnect is stored even when connecting is disabled. An already connected instance
        // returns further down, after possibly rebuilding client.
        this.reconnect = reconnect;
        if (!enabled) return;
        canceled = false;
        // A null or empty url returns here, leaving the previous url in place.
        if (TextUtils.isEmpty(url)) return;
        this.url = url;
        if (newClient||client==null)
            client = createClientBuilder().build();
        if (connected) return;



        // The first call builds the connect stream. Later calls push the url into it through the
        // kept emitter and reuse its io-thread observer.
        if (connectDisposable==null) {
            startSocket(url);
        } else {
            messageEmitter.onNext(url);
        }
        // disableAfter lets this one call through and blocks later ones until setAutoReconnect(true).
        if (disableAfter) {
            enabled = false;
        }
    }

    private void startSocket(String url) {
        // The subscribe body runs once and keeps its emitter, so this stream never completes; it
        // serves every later connect until it is disposed or errors.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                messageEmitter = emitter;
                emitter.onNext(url);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                connectDisposable = d;
            }

            @Override
            public void onNext(String s) {
                try {
                    Request.Builder request = new Request.Builder();
                    request.url(s);
                    Request d = request.build();
                    if (client!=null) {
                        webSocket = client.newWebSocket(d, new SocketListener());
                        client.dispatcher().executorService().shutdown();
                    }
                } catch (Exception e) {
                    // A RejectedExecutionException gets one retry on a freshly built client; any
                    // other exception goes through onError.
                    if (e instanceof RejectedExecutionException) {
                        client = createClientBuilder().build();
                        Request.Builder request = new Request.Builder();
                        request.url(s);
                        Request d = request.build();

                        webSocket = client.newWebSocket(d, new SocketListener());
                        client.dispatcher().executorService().shutdown();
                    } else
                        onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.error(StackTraceUtils.stackTraceToString(e));
                // Clearing these makes the next connect call startSocket again.
                connectDisposable = null;
                messageEmitter = null;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Also sets enabled false, so connect is ignored until setAutoReconnect(true).
     */
    public void disconnect() {
        WebSocketClient.getInstance().stop();
        connected = false;
        client = null;
        enabled = false;
        if (connectDisposable!=null) {
            connectDisposable.dispose();
            connectDisposable = null;
            messageEmitter = null;
        }
        if (reconnectDisposable !=null) {
            reconnectDisposable.dispose();
            reconnectDisposable = null;
            reconnectEmitter = null;
        }
        if (webSocket!=null) {
            webSocket.cancel();
            webSocket = null;

        }
    }

    private boolean canceled;
    /**
     * Creates or feeds a second long-lived stream. The first call builds it and emits immediate.
     * Later calls, while it exists, push into the same emitter, so attempts run one at a time on
     * its io observer.
     */
    void scheduleReconnect(final boolean immediate) {
        connected = false;
        if (reconnectDisposable==null||reconnectEmitter==null) {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    reconnectEmitter = emitter;
                    reconnectEmitter.onNext(immediate);
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    reconnectDisposable = d;
                }

                @Override
                public void onNext(Boolean b) {
                    // Stamped before shouldReconnect, which measures its 3 s wait from this
                    // moment.
                    lastConnectTime = System.currentTimeMillis();
                    // Stopping WebSocketClient clears its send and receive streams. start then
                    // rebuilds them and fires onConnected when the new socket opens.
                    WebSocketClient.getInstance().stop();
                    if (b&&shouldReconnect()) {
                        LogUtils.info("WSConnector try connect");
                        // Every reconnect attempt forces a new client.
                        connect(url, true, reconnect);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.error(StackTraceUtils.stackTraceToString(e));
                    // Clearing the disposable makes the next scheduleReconnect build a new chain.
                    reconnectDisposable = null;
                }

                @Override
                public void onComplete() {
                    reconnectDisposable = null;
                }
            });
        } else {
            reconnectEmitter.onNext(immediate);
        }

    }

    public interface ConnectCallback {
        void onConnected();
    }
}
