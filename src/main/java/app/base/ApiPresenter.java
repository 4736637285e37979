package app.base;

import f.l.a.j_2;

import app.ssl.ApiService;
import app.ssl.HostnameConfig;
import app.ssl.PlaceholderHolder;
import app.util.DebugLog;

import j.p;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l.m;
import l.o;
import l.p.a.g_2;

/**
 * Builds the shared API clients the first time it is used, then binds the view.
 */
public class ApiPresenter<V> {
    public V v;
    public Map<Class, Object> serviceCache = new HashMap<>();

    //绑定V
    public void initApi(V v) {

        // The client is built once and kept in the static HostnameConfig.trustManager, so later
        // presenters reuse it.
        if (HostnameConfig.trustManager == null) {
            // The first client logs through DebugLog, adds PlaceholderHolder, and uses the shared
            // hostname verifier.
            p.a builder = new p.a();
            j.x.a interceptor = new j.x.a(new DebugLog());
            if (j.x.a.a_2.BODY == null) {
                throw new NullPointerException("level == null. Use Level.NONE instead.");
            }
            // Interceptors are kept in insertion order, so logging comes before PlaceholderHolder.
            builder.d.add(interceptor);
            builder.l = HostnameConfig.hostnameVerifier;
            PlaceholderHolder holder = new PlaceholderHolder();
            builder.d.add(holder);
            p client = new p(builder);

            m.b_2 retrofitBuilder = new m.b_2();
            // The base URL ends in "/" so that relative endpoint paths resolve beneath it.
            retrofitBuilder.a("https://api.service.example/");
            j_2 jsonConverter = new j_2();
            l.q.a.a converterFactory = new l.q.a.a(jsonConverter);
            // factories are null-checked and added to the builder's lists directly
            List<l.d_2.a> converterFactories = retrofitBuilder.d;
            o.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            g_2 callAdapterFactory = new g_2(false);
            List<l.c_2.a> callAdapterFactories = retrofitBuilder.e;
            o.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            o.a(client, "client == null");
            o.a(client, "factory == null");
            retrofitBuilder.b = client;

            HostnameConfig.trustManager = retrofitBuilder.a();
        }

        ApiService apiService = HostnameConfig.trustManager.a(ApiService.class);


        // The second client is configured the same way, but with no interceptors, and is kept in
        // HostnameConfig.keyManager.
        if (HostnameConfig.keyManager == null) {
            p.a builder = new p.a();
            builder.l = HostnameConfig.hostnameVerifier;
            p client = new p(builder);

            m.b_2 retrofitBuilder = new m.b_2();
            retrofitBuilder.a("https://api.service.example/");
            j_2 jsonConverter = new j_2();
            l.q.a.a converterFactory = new l.q.a.a(jsonConverter);
            List<l.d_2.a> converterFactories = retrofitBuilder.d;
            o.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            g_2 callAdapterFactory = new g_2(false);
            List<l.c_2.a> callAdapterFactories = retrofitBuilder.e;
            o.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            o.a(client, "client == null");
            o.a(client, "factory == null");
            retrofitBuilder.b = client;
            HostnameConfig.keyManager = retrofitBuilder.a();
        }
        ApiService apiService1 = HostnameConfig.keyManager.a(ApiService.class);
        // The view is bound only after both clients exist.
        this.v = v;

    }

}
