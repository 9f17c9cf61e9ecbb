/*
 * Converts RefundAmountInfo to and from a JSON object with an integer "refundAmount" and a string
 * "refundAmountDisplay". Reading starts from the defaults -1 and "", and each field that parses
 * overwrites its default. A field that doesn't parse is logged and skipped, so it keeps its
 * default. When the object as a whole can't be read, the two-argument read returns null for
 * readNullable and the partly filled bean for read.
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
public final class PartialRefundCalculateRespEntity_TypeAdapter extends NullableTypeAdapter<RefundAmountInfo> {

    private StringBuilder sb;

    private static final String TAG = "PartialRefundCalculateRespEntity_TypeAdapterTAG";


    @Override
    public RefundAmountInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, RefundAmountInfo origin) throws IOException {
        final RefundAmountInfo src = origin;
        // A null RefundAmountInfo is written as JSON null.
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Both keys are written on every call, even when refundAmount still holds the -1 default
        // set by read.
        writer.name("refundAmount").value(src.refundAmount);
        writer.name("refundAmountDisplay").value(src.refundAmountDisplay);
        writer.endObject();
    }

    @Override
    public RefundAmountInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public RefundAmountInfo read(JsonReader reader, boolean isNullable) throws IOException {

        RefundAmountInfo bean = new RefundAmountInfo();
        // These defaults survive whenever a key is absent, null or unparsable, so a missing amount
        // reads as -1 and never as 0.
        bean.refundAmount = -1;
        bean.refundAmountDisplay = "";
        // A null reader returns the defaults, even when called through readNullable.
        if (reader == null) {
            return bean;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch(key.hashCode()) {
                    case 95396336 : {
                        if (key.equals("refundAmount")) {
                            try {
                                // nextInt throws for a JSON null or for a fraction such as 12.5.
                                // The catch logs the error and skips the token, so refundAmount
                                // stays -1.
                                bean.refundAmount = reader.nextInt();
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.PartialRefundCalculateRespEntity.refundAmount\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    case -828309326 : {
                        if (key.equals("refundAmountDisplay")) {
                            try {
                                // An explicit null keeps the "" default instead of storing null.
                                if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else {
                                     // nextString also accepts a number token and returns its
                                     // text, so 12 is stored as "12".
                                     bean.refundAmountDisplay = reader.nextString();
                                }
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.PartialRefundCalculateRespEntity.refundAmountDisplay\n" + exception.getMessage());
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
            // On an object-level failure the reader is advanced past the value. readNullable then
            // returns null, and read returns the bean as filled so far.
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
