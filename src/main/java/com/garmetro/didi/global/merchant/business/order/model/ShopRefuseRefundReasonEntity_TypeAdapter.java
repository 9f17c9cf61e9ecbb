/*
 * Converts ShopRefuseRefundReasonEntity to and from JSON with the keys "img" (an array of
 * strings), "refuseReason" and "reason". reasonDetail is never written or read. Reading starts
 * from an empty list and two empty strings, adds each readable array element to the list, and
 * replaces a string only when its key holds a readable value. Each bad element or field is logged
 * and skipped on its own. A failure of the enclosing object is handled by isNullable: null for
 * readNullable, the bean built so far for read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ShopRefuseRefundReasonEntity_TypeAdapter extends NullableTypeAdapter<ShopRefuseRefundReasonEntity> {

    private StringBuilder sb;

    private static final String TAG = "ShopRefuseRefundReasonEntity_TypeAdapterTAG";


    @Override
    public ShopRefuseRefundReasonEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, ShopRefuseRefundReasonEntity origin) throws IOException {
        final ShopRefuseRefundReasonEntity src = origin;
        // A null entity is written as JSON null.
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // images is written only when it is non-null. A bean produced by read always has a list,
        // so it writes at least "img":[].
        if (src.images != null) {
            writer.name("img").beginArray();
            for (java.lang.String temp : src.images) {
                // Each element is written on its own through JsonWriter.value, so a null element
                // goes through JsonWriter's own null handling.
                writer.value(temp);
            }
            writer.endArray();
        }
        writer.name("refuseReason").value(src.refuseReason);
        // reasonDetail is not written, so it doesn't survive a JSON round trip.
        writer.name("reason").value(src.reason);
        writer.endObject();
    }

    @Override
    public ShopRefuseRefundReasonEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public ShopRefuseRefundReasonEntity read(JsonReader reader, boolean isNullable) throws IOException {

        ShopRefuseRefundReasonEntity bean = new ShopRefuseRefundReasonEntity();
        // The list is created here so that the array branch can add to it, and so that a missing
        // "img" leaves an empty list rather than null.
        bean.images = new ArrayList<>();
        bean.refuseReason = "";
        bean.reason = "";
        // A null reader returns the empty defaults, even when called through readNullable.
        if (reader == null) {
            return bean;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch(key.hashCode()) {
                    case 104387 : {
                        if (key.equals("img")) {
                            try {
                                com.google.gson.stream.JsonToken token = reader.peek();
                                if (token == com.google.gson.stream.JsonToken.NULL) {
                                    // Unlike the string fields, an explicit null for "img" is
                                    // logged as an error. The list stays empty.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ShopRefuseRefundReasonEntity.img\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    continue;
                                }
                                else if (token == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    // Each element gets its own try, so one bad element is dropped
                                    // without losing the rest. For example, ["a", {}, "b"] fails
                                    // on {}, skips it and gives images ["a", "b"].
                                    while (reader.hasNext()) {
                                        try {
                                            bean.images.add(reader.nextString());
                                        }
                                        catch(java.lang.Exception exception) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ShopRefuseRefundReasonEntity.img\n" + exception.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                    continue;
                                }
                                else {
                                    // A bare value such as "img":"x" is not wrapped into a list.
                                    // It is logged and skipped, and the list stays as it was.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ShopRefuseRefundReasonEntity.img\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                    continue;
                                }
                            }
                            catch(Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ShopRefuseRefundReasonEntity.img\n" + ex.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    case -934964668 : {
                        if (key.equals("reason")) {
                            try {
                                // An explicit null is consumed and leaves the "" default.
                                if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else {
                                     bean.reason = reader.nextString();
                                }
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ShopRefuseRefundReasonEntity.reason\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    case 1585905528 : {
                        if (key.equals("refuseReason")) {
                            try {
                                // An explicit null is consumed and leaves the "" default.
                                if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else {
                                     bean.refuseReason = reader.nextString();
                                }
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ShopRefuseRefundReasonEntity.refuseReason\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    // Unknown keys are skipped together with their values.
                    default : {
                        reader.skipValue();
                        continue;
                    }
                }
            }
            reader.endObject();
        }
        catch(Exception ex) {
            // On an object-level failure the reader skips ahead. readNullable then returns null,
            // and read returns the bean with whatever was parsed before the failure.
            if (isNullable) {
                reader.skipValue();
                return null;
            }
            else {
                reader.skipValue();
            }
        }
        return bean;
    }

}
