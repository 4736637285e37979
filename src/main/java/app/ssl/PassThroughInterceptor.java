/*
 * OkHttp interceptor that hands the chain's current request to the next step and returns that
 * step's response; an exception from the call propagates to the caller.
 */
package app.ssl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes every request on unchanged.
 */
public class PassThroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
