package com.velratro.tmc.net;

import android.text.TextUtils;

import com.velratro.tmc.net.cancle.ApiCancleManager;
import com.velratro.tmc.utils.Url;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the app's server. The base URL is set once at start
 * (MyApplication reads the setting "tmc.base.url"); RetrofitUtil and DataManagerKt use the same one.
 */
public class RxRetrofitManager {

    /** The system property that names the server's base URL. */
    public static final String BASE_URL_PROPERTY = "tmc.base.url";

    private static volatile RxRetrofitManager instance;
    private static String baseUrl;

    private final OkHttpClient client = new OkHttpClient();
    private Retrofit retrofit;
    private RxAPIService apiService;
    /** The Retrofit that apiService was made from. */
    private Retrofit serviceRetrofit;
    /** Tag for the next getApiService() call, see setTag. */
    private String nextTag;

    private RxRetrofitManager() {
    }

    public static RxRetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RxRetrofitManager.class) {
                if (instance == null) {
                    instance = new RxRetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Points every client of the app at this server; a missing trailing "/" is added.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * The server in use: the one set with setBaseUrl, else the setting "tmc.base.url", else the
     * online address.
     */
    public static synchronized String getBaseUrl() {
        if (baseUrl == null) {
            String setting = System.getProperty(BASE_URL_PROPERTY);
            setBaseUrl(TextUtils.isEmpty(setting) ? Url.getUrl(Url.ONLINE) : setting);
        }
        return baseUrl;
    }

    /**
     * Switches to one of the addresses in Url.urls (debug screen).
     */
    public void setUrl(int index) {
        setBaseUrl(Url.urls.get(index).getUrl());
    }

    /**
     * Keeps the next call made through getApiService() under this tag, so that
     * ApiCancleManager.getInstance().cancel(tag) can stop it.
     */
    public RxRetrofitManager setTag(String tag) {
        synchronized (this) {
            nextTag = tag;
        }
        return this;
    }

    public RxAPIService getApiService() {
        RxAPIService service;
        String tag;
        synchronized (this) {
            Retrofit current = retrofit();
            if (apiService == null || current != serviceRetrofit) {
                apiService = current.create(RxAPIService.class);
                serviceRetrofit = current;
            }
            service = apiService;
            tag = nextTag;
            nextTag = null;
        }
        return tag == null ? service : tagged(service, tag);
    }

    /**
     * A service of the current server for another endpoint interface (APIService, for DataManagerKt).
     */
    public synchronized <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** Builds the Retrofit again when the base URL changed. */
    private Retrofit retrofit() {
        String url = getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** The service whose Observable calls are kept under the tag. */
    private static RxAPIService tagged(RxAPIService service, String tag) {
        return (RxAPIService) Proxy.newProxyInstance(RxAPIService.class.getClassLoader(),
                new Class<?>[]{RxAPIService.class}, (proxy, method, args) -> {
                    Object result;
                    try {
                        result = method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (result instanceof Observable) {
                        return ApiCancleManager.getInstance().register(tag, (Observable<?>) result);
                    }
                    return result;
                });
    }
}
