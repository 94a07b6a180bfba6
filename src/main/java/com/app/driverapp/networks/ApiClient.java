/*
 * Builds and caches one Retrofit instance that every ApiInterface proxy shares. The first
 * getService call builds it with an OkHttp client whose application interceptors run in order: one
 * copies the stored access token into a header, then a logger records the request. A Stetho
 * network interceptor sees what goes on the wire, and connect and read each wait up to a minute.
 */
package com.app.driverapp.networks;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.managers.AppPreference;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jcodec.common.StringUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    private static final String AUTHORIZATION_DATA = "Xxx-Access-Token";

    /**
     * Built on first use and reused after that. Retrofit needs a base URL ending in a slash, so a
     * relative path such as driver/login resolves to HOST followed by driverapi/driver/login.
     */
    private static Retrofit getClient(){
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.HOST + "driverapi/")
                    .client(httpClient(createLogging()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Each call creates a new proxy, but all proxies share the cached Retrofit and its OkHttp
     * client.
     */
    public static ApiInterface getService(){
        return getClient().create(ApiInterface.class);
    }


    /**
     * @return Logger for verbose logging
     */
    private static HttpLoggingInterceptor createLogging(){
        HttpLoggingInterceptor requestLogging = new HttpLoggingInterceptor();
        requestLogging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Bodies carry passwords and tokens, so only a debug build logs them
        if (BuildConfig.DEBUG) requestLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the access token out of the logs
        requestLogging.redactHeader(AUTHORIZATION_DATA);
        return requestLogging;
    }

    /**
     * @return Client that adds the access token to requests
     */
    private static OkHttpClient httpClient(HttpLoggingInterceptor requestLogging){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Added before the logger, so the logged request already carries the token header, which
        // the logger then redacts.
        httpClient.addInterceptor(chain -> {
            Request originalRequest = getOriginalRequest(chain);
            Request request;
            // The token is read again on every request, so a token saved after login takes effect
            // without rebuilding the client. When the token is empty the request goes out without
            // the header.
            if (!StringUtils.isEmpty(AppPreference.INSTANCE.getAccessToken())) {
                request = getRequestToken(originalRequest);
            } else {
                request = getRequest(originalRequest);
            }
            return chain.proceed(request);
        });
        httpClient.addInterceptor(requestLogging);
        httpClient.addNetworkInterceptor(new StethoInterceptor());
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.readTimeout(1, TimeUnit.MINUTES);
        return httpClient.build();
    }

    /**
     * @param request - original request
     * @return - request with access token header
     */
    private static Request getRequestToken(Request request){
        // header replaces any value already set under that name instead of adding a second one.
        return request.newBuilder()
                .header(ApiClient.AUTHORIZATION_DATA, AppPreference.INSTANCE.getAccessToken())
                .method(request.method(), request.body())
                .build();
    }

    private static Request getRequest(Request request){
        // Rebuilds the request with its method and body unchanged, so it goes out as it came in.
        return request.newBuilder()
                .method(request.method(), request.body())
                .build();
    }

    private static Request getOriginalRequest(Interceptor.Chain chain){
        return chain.request();
    }
}
