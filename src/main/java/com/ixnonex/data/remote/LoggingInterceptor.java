/*
 * Wraps an OkHttp HttpLoggingInterceptor and hands every intercepted call to it, so callers can
 * add it to a client and choose the log level through setLevel.
 */
package com.ixnonex.data.remote;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {

    private HttpLoggingInterceptor mInterceptor;

    public LoggingInterceptor() {
        mInterceptor = new HttpLoggingInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mInterceptor.intercept(chain);
    }

    /**
     * The level can be changed after the interceptor is added to a client, because each call reads
     * the wrapped instance's current level.
     */
    public void setLevel(HttpLoggingInterceptor.Level level) {
        mInterceptor.setLevel(level);
    }

}
