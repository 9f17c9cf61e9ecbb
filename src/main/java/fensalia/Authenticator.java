/*
 * Declares a callback that takes a route and the response that triggered it and returns a request
 * to send next, or null; NO_OP always returns null.
 */
package fensalia;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface Authenticator {

    /** Authenticator that never supplies credentials. */
    Authenticator NO_OP =
            new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) {
                    return null;
                }
            };

    Request authenticate(Route route, Response response) throws IOException;
}
