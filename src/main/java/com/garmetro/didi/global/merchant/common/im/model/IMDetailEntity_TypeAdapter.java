/*
 * Converts ImChatPayload objects to and from JSON with Gson's streaming API, recovering from bad
 * values one field at a time. read(in, nullable) builds a payload prefilled with defaults, then
 * overwrites each field whose JSON value parses, and skips unknown keys. The nested payload object
 * is handed to the OrderSummary adapter from JsonParser2, both when reading and when writing.
 * readNullable and read share one path and differ only in whether a failure of the whole object
 * returns null or the partly filled object.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.imchat.ImChatPayload;
import app.imchat.OrderSummary;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

/**
 * Registered as a NullableTypeAdapter for ImChatPayload, giving callers both a null-returning and
 * a never-null read.
 */
@JsonClass(nullRule = 0,nullable = false)
@Keep
public  final  class  IMDetailEntity_TypeAdapter extends NullableTypeAdapter<ImChatPayload>{

    private  static  final  String TAG = "IMDetailEntity_TypeAdapterTAG";
    private java.lang.StringBuilder sb;

    /**
     * Common parsing path; nullable only changes the outcome of the outer catch.
     */
    @Override
    public ImChatPayload read( JsonReader in, boolean nullable) throws IOException {
        // Text fields start as "" and imFlag as -1, so missing, null or unparseable values leave
        // these sentinels rather than nulls.
        ImChatPayload target = new ImChatPayload();
        target.secret="";
target.imFlag=-1;
target.bUid="";
target.cUid="";
target.cNickName="";
target.cHeadLogo="";
target.orderId="";
// A null reader is passed on purpose, so payload starts as whatever the OrderSummary adapter
// produces when it has no input, and a real object in the JSON replaces it.
TypeAdapter<OrderSummary> payloadAdapter = JsonParser2.getAdapter(OrderSummary.class);
target.payload=payloadAdapter.read(null);
    // A null reader skips parsing and returns the default-filled payload from both entry points.
    if (in != null) {
        try {
            in.beginObject();
            while (in.hasNext()) {
                String field = in.nextName();
                switch (field) {
                    case "secret": {
                        try {
                            // A JSON null is consumed and ignored, so the field keeps "". This
                            // same pattern guards every text field in this switch.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.secret = in.nextString();
                            }
                        }catch (Exception e){
                            // The per-field catch logs the field path and skips the bad value so
                            // the loop's next nextName lands on a key. Only this field is lost,
                            // not the whole payload.
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.secret\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "imFlag": {
                        try {
                            // No null check: a JSON null makes nextInt throw, the catch logs it
                            // and skips the null, and imFlag stays -1. A quoted number such as "1"
                            // is still accepted by Gson.
                            target.imFlag = in.nextInt();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.imFlag\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "bUid": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.bUid = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.bUid\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "cUid": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.cUid = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.cUid\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "cNickName": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.cNickName = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.cNickName\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "cHeadLogo": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.cHeadLogo = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.cHeadLogo\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "orderId": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.orderId = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.orderId\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "payload": {
                        try {
                            // Peeking first ensures that the OrderSummary adapter only ever
                            // receives a value that begins with an object.
                            JsonToken jsonToken = in.peek();
                            if (jsonToken == JsonToken.NULL) {
                                // A null payload is logged as an error and consumed, and payload
                                // keeps the default built from read(null).
                                JsonErrorLogger.logError(
                                        "\n" +
                                        "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.payload\n" +
                                                "Expected " + "JSONObject" + " but was " + "JsonToken.NULL");
                                in.nextNull();
                            }
                            else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                // The nested adapter must consume the whole object so that parsing
                                // resumes at the next key of this payload.
                                target.payload = payloadAdapter.read(in);
                            }else{
                            // Any non-object value, such as an array or a string, is logged with
                            // its token type and skipped whole.
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.payload\n" +
                                            "Expected " + "JSONObject" + " but was " + jsonToken);
                            in.skipValue();
                        }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMDetailEntity.payload\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    // Unknown keys are skipped with their complete value, so extra fields from the
                    // server do not stop parsing.
                    default: {
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
        } catch (Exception e) {
            // Reached when the object cannot be walked at all, for example when the value is an
            // array and beginObject throws. readNullable then yields null, while read yields
            // whatever was filled, down to pure defaults.
            if(nullable) {
                in.skipValue();
                return null;
            }
            in.skipValue();
        }
    }
        return target;
    }

    /**
     * Nullable entry point: an unreadable object becomes null.
     */
    @Override
    public ImChatPayload readNullable( JsonReader in ) throws IOException{
        return read(in, true);
    }

    /**
     * Non-null entry point: a failed object still yields an ImChatPayload holding its defaults and
     * any fields read before the failure.
     */
    @Override
    public ImChatPayload read( JsonReader in) throws IOException{
        return read(in, false);
    }

    /**
     * A null payload is written as a JSON null. Otherwise the scalar fields are written in a fixed
     * order, and a null string among them is written as a JSON null, which read maps back to "".
     */
    @Override
    public void write( JsonWriter out, ImChatPayload value ) throws IOException{
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("secret").value(value.secret);
out.name("imFlag").value(value.imFlag);
out.name("bUid").value(value.bUid);
out.name("cUid").value(value.cUid);
out.name("cNickName").value(value.cNickName);
out.name("cHeadLogo").value(value.cHeadLogo);
out.name("orderId").value(value.orderId);
// The nested order summary is written only when present, by the same OrderSummary adapter that
// read uses, so the output parses back into the same field.
if ( value.payload != null) {
out.name("payload");
TypeAdapter<OrderSummary> payloadAdapter = JsonParser2.getAdapter(OrderSummary.class);
payloadAdapter.write(out, value.payload);
}        out.endObject();
    }

}
