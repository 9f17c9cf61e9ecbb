/*
 * Maps PartialRefundReqEntity to and from a flat JSON object with the string keys "itemId" and
 * "mduId" and the integer key "cancelNum". write emits all three keys on every call. read fills a
 * fresh entity preset to "", "" and -1, and replaces each default only when its key holds a
 * readable value. Field errors are logged and skipped one at a time. An error at the object level
 * is resolved by isNullable: null for readNullable, the bean built so far for read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class PartialRefundReqEntity_TypeAdapter extends NullableTypeAdapter<PartialRefundReqEntity> {

    private StringBuilder sb;

    private static final String TAG = "PartialRefundReqEntity_TypeAdapterTAG";


    @Override
    public PartialRefundReqEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, PartialRefundReqEntity origin) throws IOException {
        final PartialRefundReqEntity src = origin;
        // A null entity is written as JSON null instead of an object.
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("itemId").value(src.itemId);
        writer.name("mduId").value(src.mduId);
        // cancelNum is written even when it still holds the -1 default, so a read-then-write sends
        // -1 over the wire.
        writer.name("cancelNum").value(src.cancelNum);
        writer.endObject();
    }

    @Override
    public PartialRefundReqEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public PartialRefundReqEntity read(JsonReader reader, boolean isNullable) throws IOException {

        PartialRefundReqEntity bean = new PartialRefundReqEntity();
        // Defaults cover keys that are absent, null or fail to parse. For example, the input
        // {"itemId":"A1","cancelNum":"x"} gives itemId "A1", mduId "" and cancelNum -1, with one
        // error logged for cancelNum.
        bean.itemId = "";
        bean.mduId = "";
        bean.cancelNum = -1;
        // A null reader returns the defaults, even when called through readNullable.
        if (reader == null) {
            return bean;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // The hash picks the case and equals confirms the name, because different names
                // can share a hash. A key that matches a hash but not the name is skipped.
                switch(key.hashCode()) {
                    case -1178662002 : {
                        if (key.equals("itemId")) {
                            try {
                                // An explicit null is consumed and keeps the "" default.
                                if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else {
                                    bean.itemId = reader.nextString();
                                }
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.PartialRefundReqEntity.itemId\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    case 103757689 : {
                        if (key.equals("mduId")) {
                            try {
                                if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else {
                                     bean.mduId = reader.nextString();
                                }
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.PartialRefundReqEntity.mduId\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    case 476560044 : {
                        if (key.equals("cancelNum")) {
                            try {
                                // nextInt throws on a null, a non-numeric string or a fraction.
                                // The catch logs the error, skips the token and leaves cancelNum
                                // at -1.
                                bean.cancelNum = reader.nextInt();
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.PartialRefundReqEntity.cancelNum\n" + exception.getMessage());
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
            // and read returns whatever was filled before the failure.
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
