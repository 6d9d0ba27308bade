/*
 * Stand-in for the native library airplayClient-lib (the AirPlay mirroring sender behind
 * airplay/AirplayClient.java: handshake, pairing, encryption and streaming to the board). This one
 * does plainly what the JNI names say: a session is a TCP connection to the board's address and
 * port, and every video frame is written to it as a 4-byte big-endian length and the H.264 bytes.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o libairplayClient-lib.so airplayClient-lib.c
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef struct {
    char model[128];
    char deviceId[64];
    char serverName[128];
    int fd;
} CastSession;

static void copyString(JNIEnv *env, jstring from, char *to, size_t size) {
    to[0] = '\0';
    if (from == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, from, NULL);
    if (chars == NULL) return;
    snprintf(to, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, from, chars);
}

static int writeAll(int fd, const void *data, size_t length) {
    const char *p = data;
    while (length > 0) {
        ssize_t n = send(fd, p, length, MSG_NOSIGNAL);
        if (n <= 0) return 0;
        p += n;
        length -= (size_t) n;
    }
    return 1;
}

/* A new session that is not connected yet; its address is the handle. */
JNIEXPORT jlong JNICALL
Java_com_lantemex_sharehubclientv3001_airplay_AirplayClient_initAirplayClient(
        JNIEnv *env, jobject self, jstring model, jstring deviceId, jstring serverName) {
    CastSession *session = calloc(1, sizeof(CastSession));
    if (session == NULL) return 0;
    copyString(env, model, session->model, sizeof(session->model));
    copyString(env, deviceId, session->deviceId, sizeof(session->deviceId));
    copyString(env, serverName, session->serverName, sizeof(session->serverName));
    session->fd = -1;
    return (jlong) (intptr_t) session;
}

/* Opens the TCP connection to ip:port; false when the handle is 0 or the board does not answer. */
JNIEXPORT jboolean JNICALL
Java_com_lantemex_sharehubclientv3001_airplay_AirplayClient_StartAirplayCast(
        JNIEnv *env, jobject self, jlong handle, jstring ip, jint port) {
    CastSession *session = (CastSession *) (intptr_t) handle;
    if (session == NULL) return JNI_FALSE;
    char host[256];
    char service[16];
    copyString(env, ip, host, sizeof(host));
    snprintf(service, sizeof(service), "%d", (int) port);
    struct addrinfo hints;
    struct addrinfo *found = NULL;
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, service, &hints, &found) != 0) return JNI_FALSE;
    int fd = -1;
    for (struct addrinfo *a = found; a != NULL; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd < 0) continue;
        if (connect(fd, a->ai_addr, a->ai_addrlen) == 0) break;
        close(fd);
        fd = -1;
    }
    freeaddrinfo(found);
    if (fd < 0) return JNI_FALSE;
    if (session->fd >= 0) close(session->fd);
    session->fd = fd;
    return JNI_TRUE;
}

/* Closes the connection and ends the session; the Java side drops the handle after this. */
JNIEXPORT jboolean JNICALL
Java_com_lantemex_sharehubclientv3001_airplay_AirplayClient_StopAirplayCast(
        JNIEnv *env, jobject self, jlong handle) {
    CastSession *session = (CastSession *) (intptr_t) handle;
    if (session == NULL) return JNI_FALSE;
    if (session->fd >= 0) close(session->fd);
    free(session);
    return JNI_TRUE;
}

/* Writes one frame: its length as 4 bytes big-endian, then dataLength bytes of data. */
JNIEXPORT jboolean JNICALL
Java_com_lantemex_sharehubclientv3001_airplay_AirplayClient_SendVideoData(
        JNIEnv *env, jobject self, jlong handle, jbyteArray data, jint dataLength) {
    CastSession *session = (CastSession *) (intptr_t) handle;
    if (session == NULL || session->fd < 0 || data == NULL || dataLength < 0) return JNI_FALSE;
    jsize available = (*env)->GetArrayLength(env, data);
    if (dataLength > available) dataLength = available;
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    if (bytes == NULL) return JNI_FALSE;
    uint32_t length = htonl((uint32_t) dataLength);
    int ok = writeAll(session->fd, &length, sizeof(length)) && writeAll(session->fd, bytes, (size_t) dataLength);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return ok ? JNI_TRUE : JNI_FALSE;
}
