package com.lantemex.sharehubclientv3001.util;

import android.content.Context;
import android.text.TextUtils;

import com.lantemex.sharehubclientv3001.api.ApiService;
import com.lantemex.sharehubclientv3001.api.AppApi;
import com.lantemex.sharehubclientv3001.api.RequestInterceptor;
import com.lantemex.sharehubclientv3001.common.EventCode;
import com.lantemex.sharehubclientv3001.data.http.LenientGsonConverterFactory;

import org.greenrobot.eventbus.EventBus;

import e.a0;
import e.c_2;
import e.d0;
import e.f0;
import e.h0;
import e.x;
import h.s.b_2;
import h.x.a.h_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static ApiClient instance;
    /**
     * This counter is shared by every client the singleton builds, and each new build sets it back
     * to 0.
     */
    private int retryCount = 0;

    private String token = "" ;

    /**
     * The lazy singleton is not synchronized, so two threads calling this at the same moment can
     * each create an instance.
     */
    public static ApiClient getInstance(){
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    public AppApi getDefaultService(){
        return getService("");
    }

    private AppApi buildService(String root, boolean rx, Context context){

        return buildRetrofit(root, true, rx, context)
                .a()
                .a(AppApi.class);
    }

    public AppApi getService(String root){
        return buildService(root, true, null);
    }

    public ApiService getDefaultClient(){
        return getClient(null, true);
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public ApiService getClient(String root, boolean rx){
        return createClient(root, rx, null);
    }

    private ApiService createClient(String root, boolean rx, Context context)
    {
        return buildRetrofit(root, false, rx, context).a().a(ApiService.class);
    }

    private b_2 buildRetrofit(String root, boolean rx, boolean showLog, Context context)
    {
        // Building a new client resets the retry budget for every client, including the ones built
        // earlier.
        retryCount = 0;
        // A null or empty root falls back to the default base URL.
        if (TextUtils.isEmpty(root)) {
            root = "https://api.service.example/api/";
        }

        a0.a_2 httpBuilder = new a0.a_2();


        httpBuilder.a(new RequestInterceptor(true));

        httpBuilder.a(30, TimeUnit.SECONDS);
        httpBuilder.b(30, TimeUnit.SECONDS);
        httpBuilder.c(30, TimeUnit.SECONDS);


        // The token is read when the client is built, so a later setToken() has no effect on
        // clients that already exist.
        if (!TextUtils.isEmpty(token)) {
            httpBuilder.a(new x() {
                @Override
                public f0 a(x.a_2 chain) throws IOException {

                    d0.a_2 builder = chain.h().g();
                    builder.a("token", token);

                    return chain.a(builder.a());
                }
            });
        }

        // Resends the request with the token a few times, then reports the expiry event
        httpBuilder.a(new c_2() {
            @Override
            public d0 a(h0 route, f0 response) throws IOException {
                // When there is no token, or more than three retries have been made, this posts
                // EventCode 2049 and returns null, so the request is not retried. The check runs
                // before the increment, which allows up to five resends.
                if (TextUtils.isEmpty(token) || retryCount > 3)
                {
                    EventBus.getDefault().b(new EventCode(2049));
                    return null;
                }

                retryCount++;

                d0.a_2 builder = response.v().g();
                builder.a("token", token);
                return builder.a();
            }
        });

        b_2 retrofitBuilder = new b_2();

        retrofitBuilder.a(root);
        retrofitBuilder.a(httpBuilder.a());

        // The converter is added only when this flag is true, and createClient() passes false for
        // it.
        if (showLog) {
            retrofitBuilder.a(LenientGsonConverterFactory.create());
        }
        if (rx) {
            retrofitBuilder.a(h_2.a());
        }
        return retrofitBuilder;
    }

}
