/*
 * Sends outgoing meeting messages through MeetingSocketClient and turns each incoming JSON text
 * into a typed event posted on the default EventBus. handleMessage parses a message twice: first
 * into ServerResponse to read its action, then into the class chosen for that action. Subscribers
 * therefore receive the class that matches the action. An exception raised while parsing or
 * posting is logged and is not thrown to the caller.
 */
package com.lantemex.sharehubclientv3001.websocket

import com.lantemex.sharehubclientv3001.data.serversocket.CONNECT_SERVER_RESPONSE
import com.lantemex.sharehubclientv3001.data.serversocket.ClassBeginReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ClearSelectPersonReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ConnectServerResponse
import com.lantemex.sharehubclientv3001.data.serversocket.InteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_CANCEL_SELECT_PERSON
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_CLASS_BEGIN
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_CLEAR_SELECT_PERSON
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_FILE
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_JOIN_RUSH_TO_ANSWER
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_JOIN_VOTE
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_MANUAL_SELECT_PERSON
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_QUESTIONNAIRE
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_RESTART_RUSH_TO_ANSWER
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_RUSH_TO_ANSWER
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_SELECT_PERSON
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_START_SELECT_PERSON
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_VOTE
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.data.serversocket.ServerSendData
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import org.greenrobot.eventbus.EventBus

/**
 * 远程会议消息的发送与分发
 */
object ServerSocketManager {

    /**
     * Whatever getSendData returns is passed straight to MeetingSocketClient.send; nothing is
     * queued, checked or retried here.
     */
    fun send(data: ServerSendData<*>) {
        MeetingSocketClient.send(data.getSendData())
    }

    /**
     * The message is parsed once to read its action, then again into the class for that action,
     * and posted; actions with no class of their own are posted as a plain ServerResponse.
     */
    fun handleMessage(json: String) {
        try {
            // The object returned by DeviceInfo2.getInstance() is the parser for both passes,
            // since fromJson is called on it.
            val gson = DeviceInfo2.getInstance()
            // Only this first pass reads the trimmed text; the typed passes below parse json as
            // received. An empty or blank message makes Gson return null, so reading action throws
            // and the catch logs it.
            val response = gson.fromJson(json.trim(), ServerResponse::class.java)
            // Every branch yields a ServerResponse, so one post call serves every action. For
            // example, a RECEIVE_VOTE message is parsed again as InteractionReceiveData. With
            // EventBus's default event inheritance, subscribers to ServerResponse receive these
            // typed events as well.
            val eventData: ServerResponse = when (response.action) {
                CONNECT_SERVER_RESPONSE -> gson.fromJson(json, ConnectServerResponse::class.java)
                RECEIVE_CLASS_BEGIN -> gson.fromJson(json, ClassBeginReceiveData::class.java)
                // These six actions share one payload class, so a subscriber tells them apart by
                // action.
                RECEIVE_RUSH_TO_ANSWER, RECEIVE_SELECT_PERSON, RECEIVE_VOTE, RECEIVE_QUESTIONNAIRE,
                RECEIVE_FILE, RECEIVE_RESTART_RUSH_TO_ANSWER ->
                    gson.fromJson(json, InteractionReceiveData::class.java)
                // The join and select-person actions share JoinInteractionReceiveData.
                RECEIVE_START_SELECT_PERSON, RECEIVE_MANUAL_SELECT_PERSON, RECEIVE_CANCEL_SELECT_PERSON,
                RECEIVE_JOIN_RUSH_TO_ANSWER, RECEIVE_JOIN_VOTE ->
                    gson.fromJson(json, JoinInteractionReceiveData::class.java)
                // An action not listed in any branch falls to else, which posts the first-pass
                // ServerResponse with only its base fields.
                RECEIVE_CLEAR_SELECT_PERSON -> gson.fromJson(json, ClearSelectPersonReceiveData::class.java)
                else -> response
            }
            // The post happens on the thread that called handleMessage; each subscriber's thread
            // mode decides where it then runs.
            EventBus.getDefault().post(eventData)
        } catch (ex: Exception) {
            // Only the stack trace text is kept, so a malformed message simply produces no event.
            LogUtils.error(StackTraceUtils.stackTraceToString(ex))
        }
    }
}
