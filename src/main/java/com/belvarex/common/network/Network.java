/*
 * Holds the app's one Retrofit instance and the OkHttp client behind it. Builder.build() writes a
 * base URL and a client into the shared singleton, filling in a default client when none was
 * given. retrofit() then builds the Retrofit object on first use and returns that same object
 * afterwards. Configuration must happen before the first retrofit() call, because a later build()
 * does not replace the cached instance.
 */
package com.belvarex.common.network;

import converter.ResponseConverterFactory;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import interceptor.RequestInterceptor;

public class Network {

    private String mBaseUrl;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    private Network() {
    }

    public static final Network getInstance() {
        return Network.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final Network INSTANCE = new Network();

        private SingletonHolder() {
        }
    }

    /**
     * Converter factories are consulted in the order they are added, so ResponseConverterFactory
     * gets the first chance at each type and Gson handles what it declines. A null mBaseUrl makes
     * Retrofit's baseUrl throw, and Retrofit also rejects a base URL whose path does not end in a
     * slash.
     */
    public Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(new ResponseConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }
        return mRetrofit;
    }

    public static class Builder {

        private String mBaseUrl;

        private OkHttpClient mOkHttpClient;



        public Builder() {

        }

        private void ensureSaneDefaults() {
                if (this.mOkHttpClient == null) {

                    // Only a builder given no client gets these 60-second timeouts,
                    // RequestInterceptor, and RetrofitUrlManager's per-request host switching.
                    this.mOkHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(new RequestInterceptor())
                            .connectTimeout(60, TimeUnit.SECONDS).build();
                }

        }

        public Network build() {
            this.ensureSaneDefaults();

            final Network network = Network.getInstance();
            network.mBaseUrl = this.mBaseUrl;
            network.mOkHttpClient = this.mOkHttpClient;
            return network;
        }

        public Builder baseUrl(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.mOkHttpClient = client;
            return this;
        }

    }

}
