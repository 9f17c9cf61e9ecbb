package app.http;

import fensalia.FensaLiaClient;
import fensalia.Interceptor;

/**
 * Creates an Interceptor for the FensaLiaClient passed in.
 */
public interface InterceptorFactory {
    Interceptor get(FensaLiaClient client);
}
