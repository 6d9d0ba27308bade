/*
 * Builds Retrofit services for the app's HTTP API on a freshly configured OkHttp client, all
 * shared through one lazily created instance that also holds the session token. AppApi gets an
 * RxJava2 call adapter and ApiService does not, and the default getters ask for the lenient Gson
 * converter. Every get call builds a new client and a new Retrofit, so nothing is cached between
 * calls. The token set with setToken is sent as a "token" header and reused by the authenticator,
 * which posts EventCode 2049 when it stops retrying.
 */
package com.lantemex.sharehubclientv3001.util;

import android.content.Context;
import android.text.TextUtils;

import com.lantemex.sharehubclientv3001.api.ApiService;
import com.lantemex.sharehubclientv3001.api.AppApi;
import com.lantemex.sharehubclientv3001.api.RequestInterceptor;
import com.lantemex.sharehubclientv3001.common.EventCode;
import com.lantemex.sharehubclientv3001.data.http.LenientGsonConverterFactory;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static ApiClient instance;
    /**
     * Empty means no token: no token header interceptor is added, and the authenticator gives up
     * on the first rejection.
     */
    private String token = "" ;

    public static ApiClient getInstance(){
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    /**
     * An empty root makes buildRetrofit fall back to the configured base URL.
     */
    public AppApi getDefaultService(){
        return getService("");
    }

    private AppApi buildService(String root, boolean withConverter, Context context){

        return buildRetrofit(root, true, withConverter, context)
                .build()
                .create(AppApi.class);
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

    public ApiService getClient(String root, boolean withConverter){
        return createClient(root, withConverter, null);
    }

    private ApiService createClient(String root, boolean withConverter, Context context)
    {
        return buildRetrofit(root, false, withConverter, context).build().create(ApiService.class);
    }

    private Retrofit.Builder buildRetrofit(String root, boolean rx, boolean withConverter, Context context)
    {
        // A null or empty root takes the sharehub.api.url system property, or else the built-in
        // default. Retrofit's baseUrl rejects a URL whose path does not end with a slash, so the
        // property value needs one.
        if (TextUtils.isEmpty(root)) {
            root = System.getProperty("sharehub.api.url", "https://api.service.example/api/");
        }

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();


        // The RequestInterceptor is added first, so on each request it runs before the token
        // interceptor.
        httpBuilder.addInterceptor(new RequestInterceptor(true));

        httpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(30, TimeUnit.SECONDS);


        // Whether this interceptor is added is decided when the client is built, but it reads the
        // token field on each request. So a later setToken changes the header only for clients
        // built while a token was already set.
        if (!TextUtils.isEmpty(token)) {
            httpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {

                    Request.Builder builder = chain.request().newBuilder();
                    builder.header("token", token);

                    return chain.proceed(builder.build());
                }
            });
        }

        // Resends the request with the token a few times, then reports the expiry event
        httpBuilder.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                // When there is no token, or more than three retries have been made, this posts
                // EventCode 2049 and returns null, so the request is not retried. The check counts
                // the earlier responses of this request only.
                int priorCount = 0;
                // Walks back through the responses that led here. For example, the first rejection
                // has no prior response, so priorCount is 0 and the request is resent; the fifth
                // rejection in a row sees 4 and stops.
                for (Response prior = response.priorResponse(); prior != null; prior = prior.priorResponse()) {
                    priorCount++;
                }
                if (TextUtils.isEmpty(token) || priorCount > 3)
                {
                    EventBus.getDefault().post(new EventCode(2049));
                    return null;
                }

                // The retried request copies the rejected one and sets the header again, so it
                // carries the current token even if the original was sent without one.
                Request.Builder builder = response.request().newBuilder();
                builder.header("token", token);
                return builder.build();
            }
        });

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.baseUrl(root);
        retrofitBuilder.client(httpBuilder.build());

        // The JSON converter and the Rx call adapter each come with their own flag; createClient()
        // passes false for rx, since ApiService's methods return plain Calls.
        if (withConverter) {
            retrofitBuilder.addConverterFactory(LenientGsonConverterFactory.create());
        }
        if (rx) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return retrofitBuilder;
    }

}
