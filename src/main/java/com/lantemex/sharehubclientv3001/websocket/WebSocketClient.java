/*
 * Moves JSON messages over the socket WSConnector opens. start stores the socket and builds a send
 * Flowable and a receive Observable, each keeping its emitter in a field. Subscribing the send
 * stream is what calls the ConnectCallback, so WSConnector sees a live connection only once
 * sending is ready. send serializes data with Gson on an io thread, one item at a time, and asks
 * WSConnector to reconnect after repeated failed writes. Incoming text goes to a WSMessageHandler
 * on the main thread.
 */
package com.lantemex.sharehubclientv3001.websocket;

import com.google.gson.Gson;
import com.lantemex.sharehubclientv3001.data.websocket.WSSendData;
import com.lantemex.sharehubclientv3001.util.LogUtils;
import com.lantemex.sharehubclientv3001.util.StackTraceUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.WebSocket;

public class WebSocketClient {
    private static WebSocketClient instance;
    private Gson gson = new Gson();
    private Subscription sendSubscription;
    private WebSocket webSocket;
    private ObservableEmitter<String> receiveEmitter;
    private Disposable receiveDisposable;
    private FlowableEmitter<WSSendData> sendEmitter;
    private Flowable<WSSendData> sendFlowable;
    private WSConnector.ConnectCallback connectCallback;
    /**
     * Passed back to WSConnector.connect after repeated send failures.
     */
    private boolean reconnectOnFail;
    private WSMessageHandler messageHandler;

    private WebSocketClient() {}

    public static WebSocketClient getInstance() {
        if (instance == null) {
            instance = new WebSocketClient();
        }
        return instance;
    }

    private void subscribeReceive() {
        if (receiveDisposable==null) {
            // receive drops any message that arrives before this emitter is stored.
            receiveDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    receiveEmitter = emitter;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    LogUtils.info("receiveData:"+s);
                    messageHandler.handleMessage(s);
                }
            });
        }
    }

    /**
     * Counts consecutive failed writes. It resets on success and after a reconnect request.
     */
    private int sendFailCount;
    private void subscribeSend() {
        if (sendFlowable == null) {
            sendFlowable = Flowable.create(new FlowableOnSubscribe<WSSendData>() {
                @Override
                public void subscribe(FlowableEmitter<WSSendData> emitter) throws Exception {
                    sendEmitter = emitter;
                    // Runs when the subscription below starts the stream, so onConnected fires
                    // once per new send stream.
                    connectCallback.onConnected();

                }
            }, BackpressureStrategy.ERROR);
            sendFlowable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<WSSendData>() {
                @Override
                public void onSubscribe(Subscription s) {
                    sendSubscription = s;
                    // Takes one item at a time; each onNext requests the next item before writing.
                    sendSubscription.request(1);
                }

                @Override
                public void onNext(WSSendData data) {
                    sendSubscription.request(1);
                    String json = gson.toJson(data);

                    LogUtils.info("sendData:" + json);
                    // Null data or a missing socket skips the write and leaves the fail count
                    // unchanged.
                    if (data != null && webSocket != null) {
                        if (!(webSocket.send(json))) {
                            sendFailCount++;
                        } else {
                            sendFailCount = 0;
                        }
                        // Trips on the fourth consecutive failure. Three failures give 3 and
                        // nothing happens. A fourth gives 4 > 3, which resets WebSocketManager,
                        // calls connect and zeroes the count. Any success in between resets the
                        // count to 0.
                        if (sendFailCount>3) {
                            WebSocketManager.INSTANCE.reset();
                            WSConnector.getInstance().connect(null, true, reconnectOnFail);
                            sendFailCount = 0;
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    LogUtils.error(StackTraceUtils.stackTraceToString(t));
                    sendSubscription.request(1);
                    // Dropping these references lets subscribeSend build a new stream on the next
                    // start.
                    sendFlowable = null;
                    sendEmitter = null;
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Called from WSConnector's onOpen. Streams that already exist are kept, so unless stop ran
     * first, only the socket, callback and handler change.
     */
    protected void start(WebSocket webSocket, WSConnector.ConnectCallback callback, boolean reconnectOnFail) {
        this.webSocket = webSocket;
        this.connectCallback = callback;
        this.reconnectOnFail = reconnectOnFail;
        messageHandler = new WSMessageHandler();
        subscribeSend();
        subscribeReceive();
    }

    public void send(WSSendData data) {
        if (data!=null) {
            // Data is sent only while the connector reports connected. Otherwise it is dropped,
            // not queued, and an immediate reconnect is scheduled.
            if (sendEmitter!=null&&WSConnector.getInstance().isConnected()) {
                sendEmitter.onNext(data);
                LogUtils.info("sendData");
            } else{
                WSConnector.getInstance().scheduleReconnect(true);
            }
        }
    }

    public void receive(String s) {
        // Dropped when no receive stream exists, as between stop and the next start.
        if (s!=null&&receiveEmitter!=null)
            receiveEmitter.onNext(s);
    }

    /**
     * Leaves the socket itself alone; WSConnector cancels it.
     */
    public void stop() {
        if (sendSubscription!=null) {
            sendSubscription.cancel();
            sendFlowable = null;
            sendEmitter = null;
        }
        if (receiveDisposable !=null) {
            receiveDisposable.dispose();
            receiveDisposable = null;
            receiveEmitter = null;
        }
    }


}
