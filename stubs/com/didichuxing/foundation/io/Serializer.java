// Stand-in for the SDK's request body writer.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public interface Serializer<T> {
    InputStream serialize(T value) throws IOException;
}
