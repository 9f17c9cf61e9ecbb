// Stand-in for the IM SDK's network answer (the IM server is a host).
package com.didi.beatles.im.net;

import java.io.IOException;

/**
 * The answer of one request to the IM server.
 */
public abstract class IMNetCallback<T> {

    public abstract void success(T value);

    public abstract void failure(IOException exception);
}
