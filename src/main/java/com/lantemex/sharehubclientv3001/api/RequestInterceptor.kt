package com.lantemex.sharehubclientv3001.api

import com.lantemex.sharehubclientv3001.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, and the response code, when showLog is true; the request
 * itself passes through unchanged.
 */
class RequestInterceptor(private val showLog: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The code is logged after proceed returns, so a request that throws is never logged.
        val response = chain.proceed(request)
        if (showLog) {
            LogUtils.info("${request.method} ${request.url} -> ${response.code}")
        }
        return response
    }
}
