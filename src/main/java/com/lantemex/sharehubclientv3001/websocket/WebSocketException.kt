package com.lantemex.sharehubclientv3001.websocket

/**
 * WebSocket异常
 */
class WebSocketException : Exception()
