package app.http;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Creates an Interceptor for the OkHttpClient passed in.
 */
public interface InterceptorFactory {
    Interceptor get(OkHttpClient client);
}
