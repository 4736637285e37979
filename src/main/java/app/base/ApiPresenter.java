package app.base;

import com.google.gson.Gson;

import app.ssl.ApiService;
import app.ssl.HostnameConfig;
import app.ssl.PassThroughInterceptor;
import app.util.DebugLog;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shared API clients the first time it is used, then binds the view.
 */
public class ApiPresenter<V> {
    public V v;
    public Map<Class, Object> serviceCache = new HashMap<>();

    //绑定V
    public void initApi(V v) {

        // The client is built once and kept in the static HostnameConfig.loggingRetrofit, so later
        // presenters reuse it.
        if (HostnameConfig.loggingRetrofit == null) {
            // The first client logs through DebugLog, adds PassThroughInterceptor, and uses the shared
            // hostname verifier.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new DebugLog.HttpLogger());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Interceptors are kept in insertion order, so logging comes before PassThroughInterceptor.
            builder.interceptors().add(interceptor);
            builder.hostnameVerifier(HostnameConfig.hostnameVerifier);
            builder.interceptors().add(new PassThroughInterceptor());
            OkHttpClient client = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The base URL ends in "/" so that relative endpoint paths resolve beneath it.
            retrofitBuilder.baseUrl("https://api.service.example/");
            Gson jsonConverter = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(jsonConverter);
            // the builder null-checks the factories and the client
            retrofitBuilder.addConverterFactory(converterFactory);
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            retrofitBuilder.client(client);

            HostnameConfig.loggingRetrofit = retrofitBuilder.build();
        }

        HostnameConfig.loggingRetrofit.create(ApiService.class);


        // The second client is configured the same way, but with no interceptors, and is kept in
        // HostnameConfig.plainRetrofit.
        if (HostnameConfig.plainRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier(HostnameConfig.hostnameVerifier);
            OkHttpClient client = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://api.service.example/");
            Gson jsonConverter = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(jsonConverter);
            retrofitBuilder.addConverterFactory(converterFactory);
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            retrofitBuilder.client(client);
            HostnameConfig.plainRetrofit = retrofitBuilder.build();
        }
        HostnameConfig.plainRetrofit.create(ApiService.class);
        // The view is bound only after both clients exist.
        this.v = v;

    }

}
