// Stand-in for the SDK's UTF-8 text reader.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringDeserializer extends AbstractDeserializer<String> {

    public StringDeserializer() {
        super(String.class);
    }

    @Override
    public String deserialize(InputStream in) throws IOException {
        return new String(Streams.readFully(in), StandardCharsets.UTF_8);
    }
}
