package fensalia;

import java.io.IOException;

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
