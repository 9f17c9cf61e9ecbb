/*
 * Converts NetErrorInfo to and from JSON under the keys "startTime", "shopStatus" and
 * "shopBizStatus". Reading starts every field at -1, so a missing key reads as -1. An error in a
 * single field is logged and that value skipped while parsing goes on. An error in the object as a
 * whole gives null on the nullable path, or otherwise the model as filled so far. Writing emits
 * all three fields, so written output reads back to the same values.
 */
package com.garmetro.didi.global.merchant.common.net;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.common.net.NetStateChangeReceiver.NetErrorInfo;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NetStateChangeReceiver_NetErrorInfo_TypeAdapter extends NullableTypeAdapter<NetErrorInfo> {
    private StringBuilder sb;

    private static final String TAG = "NetStateChangeReceiver_NetErrorInfo_TypeAdapterTAG";

    @Override
    public NetErrorInfo read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    @Override
    public NetErrorInfo readNullable(JsonReader reader) throws IOException {
        return this.read(reader, true);
    }

    @Override
    public NetErrorInfo read(JsonReader reader, boolean isNullable) throws IOException {
        NetErrorInfo model = new NetErrorInfo();
        // The -1 defaults tell a missing key apart from a stored 0. {"startTime":5} yields
        // shopStatus and shopBizStatus of -1, while a record saved without a shop holds 0.
        model.startTime = -1;
        model.shopStatus = -1;
        model.shopBizStatus = -1;
        // A null reader returns the defaulted model, even when called through readNullable.
        if (reader == null) {
            return model;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonKey = reader.nextName();
                switch (jsonKey) {
                    case "startTime" :
                        // A value of the wrong type, such as "startTime":"abc", makes nextLong
                        // throw. The error is logged, the value skipped and startTime stays -1,
                        // and the loop moves on to the next key.
                        try {
                            model.startTime = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.common.net.NetStateChangeReceiver.NetErrorInfo.startTime" +"\n"+ e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "shopStatus" :
                        try {
                            model.shopStatus = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.common.net.NetStateChangeReceiver.NetErrorInfo.shopStatus" +"\n"+ e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "shopBizStatus" :
                        try {
                            model.shopBizStatus = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"+ "com.garmetro.didi.global.merchant.common.net.NetStateChangeReceiver.NetErrorInfo.shopBizStatus" +"\n"+ e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    // Unknown keys are skipped, so extra fields from a newer writer do not stop
                    // parsing.
                    default :
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e2) {
            // Reached when the object itself fails, for example when the value is an array and
            // beginObject throws. readNullable then returns null. read returns the model with
            // whatever fields were set before the failure.
            if (isNullable) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return model;
    }

    @Override
    public void write(JsonWriter writer, NetErrorInfo value) throws IOException {
        // A null value is written as JSON null, not as an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The key names here must stay identical to the cases in read for a round trip to keep its
        // values.
        writer.beginObject();
        writer.name("startTime");
        writer.value(value.startTime);
        writer.name("shopStatus");
        writer.value(value.shopStatus);
        writer.name("shopBizStatus");
        writer.value(value.shopBizStatus);
        writer.endObject();
    }
}
