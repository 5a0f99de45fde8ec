/*
 * Builds one Retrofit client for the API routes and keeps it in an enum constant, so it is created
 * once, on first use, under the JVM's class-initialisation lock. Each request passes through an
 * interceptor that adds fixed identification headers. When a session token is saved in shared
 * preferences, the interceptor also sends it back as the cs_sdk_cookie header. A cs_sdk_cookie
 * header on any response replaces the saved token. Requests use 30-second connect and read
 * timeouts and basic logging.
 */
package com.game.sdk.lib.network;

import android.text.TextUtils;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.util.StConstants;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The type Http manager.
 */
public class HttpManager {

    private final API api;

    private HttpManager() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(chain -> {
                    // Read again for each request, so a token saved from an earlier response is
                    // picked up at once.
                    String cookie = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_NET_TOKEN);
                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("agentId","108")
                            .addHeader("groupId","16317")
                            .addHeader("packageName","com.shentu.gamebox").
                            addHeader("tid","0")
                            .addHeader("clientType","2");
                    if (!TextUtils.isEmpty(cookie)) {
                        builder.addHeader("cs_sdk_cookie", cookie);
                    }
                    Response proceed = chain.proceed(builder.build());
                    // Runs for each response, including error statuses; a missing or empty header
                    // leaves the saved token as it is.
                    setToken(proceed.header("cs_sdk_cookie"));
                    return proceed;
                })
                .build();

        api = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("st.sdk.base.url", "https://api.gamesdk.example/api/"))
                .build()
                .create(API.class);
    }

    private void setToken(String cookie) {
        if (TextUtils.isEmpty(cookie)) return;

        // Writes only when the value differs, so an unchanged token costs no preference write.
        if (!TextUtils.equals(cookie, GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_NET_TOKEN))) {
            GameSDKHelper.getSpUtil().put(StConstants.ST_SP_NET_TOKEN, cookie);
        }
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static API getInstance() {
        return SingleTon.INSTANCE.httpManager.api;
    }

    /**
     * The enum Single ton.
     */
    enum SingleTon {

        /**
         * Instance single ton.
         */
        INSTANCE;

        private final HttpManager httpManager = new HttpManager();
    }
}
