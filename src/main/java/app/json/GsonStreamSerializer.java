/*
 * Encodes any object to JSON through GsonUtil and hands it out as an in-memory byte stream. A Gson
 * parse error is logged with the object's text and rethrown as an IOException.
 */
package app.json;

import com.didi.global.merchant.foundation.ability.net.GsonUtil;
import com.didichuxing.foundation.io.AbstractSerializer;
import com.google.gson.JsonParseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.Logger;

public class GsonStreamSerializer extends AbstractSerializer<Object> {
    public Logger logger = Logger.getInstance();

    @Override
    public InputStream serialize(Object object) throws IOException {
        try {
            String s = GsonUtil.toJson(object);
            // getBytes() uses the platform default charset.
            return new ByteArrayInputStream(s.getBytes());
        }
        catch (JsonParseException e) {
            // A null object is logged as an empty string.
            String s = object != null ? object.toString() : "";
            logger.debug("serialize error, json = " + s + " error = " + e);
            // Wrapping in IOException fits the checked exception that serialize declares.
            throw new IOException(e);
        }
    }
}
