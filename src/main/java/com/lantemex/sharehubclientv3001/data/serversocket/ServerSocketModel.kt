/*
 * Names the string action codes exchanged over the server socket, plus integer codes for response
 * outcomes and display modes.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

const val CONNECT_SERVER_RESPONSE = "appConnectServer"

/**
 * Values prefixed RECEIVE_ name incoming actions; only SEND_SCREEN_SHOOT names an outgoing one.
 */
const val RECEIVE_SELECT_PERSON = "releaseExtract"
const val RECEIVE_START_SELECT_PERSON = "startExtract"
const val RECEIVE_MANUAL_SELECT_PERSON = "manualExtract"
const val RECEIVE_CLEAR_SELECT_PERSON = "clearExtract"
const val RECEIVE_CANCEL_SELECT_PERSON = "cancelExtract"
const val RECEIVE_RUSH_TO_ANSWER = "releaseQuickfire"
const val RECEIVE_JOIN_RUSH_TO_ANSWER = "appAttendQuickfire"
const val RECEIVE_VOTE = "releaseVote"
const val RECEIVE_JOIN_VOTE = "appAttendVote"
const val RECEIVE_QUESTIONNAIRE = "releaseSurvey"
const val RECEIVE_FILE = "releaseFile"
const val RECEIVE_RESTART_RUSH_TO_ANSWER = "restartQuickfire"
const val RECEIVE_OVER_INTERACTION = "overInteract"
const val RECEIVE_CLASS_BEGIN = "classBegin"

/**
 * Default for ServerScreenShootData.sendType, so each screen-projection payload carries it unless
 * another value is passed.
 */
const val SEND_SCREEN_SHOOT = "screenProjection"

const val SERVER_SOCKET_RESPONSE_SUCCESS = 0
const val SERVER_SOCKET_RESPONSE_FAIL = 1

/**
 * Values for ServerScreenShootData.displayObject, numbered from 1 to 3.
 */
const val DISPLAY_OBJECT_NAME_LIST = 1
const val DISPLAY_OBJECT_SEE_BY_RESULT = 2
const val DISPLAY_OBJECT_SEE_BY_OPTION = 3
