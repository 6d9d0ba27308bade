package com.lantemex.sharehubclientv3001.upload

import android.content.Context
import com.lantemex.sharehubclientv3001.data.websocket.DisplayUploadVideoWSData
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.NetworkUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

/**
 * Hands a large video to the board without a multipart upload: the file is offered over plain HTTP
 * on a free port of this phone, and the board is told where to fetch it.
 */
class VideoUploader(private val context: Context, private val deviceName: String) {

    /**
     * Opens the server, then sends the board the phone's address, the port and the file name. The
     * server answers every request with the whole file and closes after the first complete one.
     */
    fun upload(id: String, instance: String, file: File) {
        val serverSocket = ServerSocket(0)
        Thread {
            try {
                serverSocket.use { server ->
                    while (true) {
                        val client = server.accept()
                        val sent = try {
                            client.use { serve(it, file) }
                        } catch (e: IOException) {
                            LogUtils.error(StackTraceUtils.stackTraceToString(e))
                            false
                        }
                        if (sent) break
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(StackTraceUtils.stackTraceToString(e))
            }
        }.start()
        WebSocketClient.getInstance().send(
            DisplayUploadVideoWSData(
                "uploadVideo",
                id,
                instance,
                deviceName,
                file.name,
                serverSocket.localPort,
                NetworkUtils.getIpAddress(context)
            )
        )
    }

    /**
     * Reads the request head, whatever it asks for, and writes the file back; true once all of it
     * was written.
     */
    private fun serve(socket: Socket, file: File): Boolean {
        val input = socket.getInputStream().bufferedReader()
        while (true) {
            val line = input.readLine() ?: break
            if (line.isEmpty()) break
        }
        val output = socket.getOutputStream()
        output.write(("HTTP/1.1 200 OK\r\nContent-Type: video/*\r\nContent-Length: " + file.length()
                + "\r\nConnection: close\r\n\r\n").toByteArray())
        FileInputStream(file).use { it.copyTo(output) }
        output.flush()
        return true
    }
}
