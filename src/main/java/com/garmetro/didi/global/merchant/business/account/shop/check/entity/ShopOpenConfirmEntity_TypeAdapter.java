/*
 * Converts a DialogConfig to and from a JSON object with the keys tips, sureText, cancelText and
 * inBizTime, using Gson's streaming API. write emits all four keys in that order. read starts from
 * a default-filled DialogConfig and overwrites the fields whose keys carry usable values. A bad
 * field is logged and skipped without stopping the rest. An object-level failure gives null
 * through readNullable, or the partly filled object through read(JsonReader).
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import shopcheck.DialogConfig;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopOpenConfirmEntity_TypeAdapter extends NullableTypeAdapter<DialogConfig> {
    private static final String TAG = "ShopOpenConfirmEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public ShopOpenConfirmEntity_TypeAdapter(){
            }

    @Override
    public DialogConfig readNullable(JsonReader in) throws IOException {
        // nullable=true turns an object-level read failure into a null result.
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, DialogConfig value) throws IOException {
        // A null config is written as JSON null, not as an empty object.
        if(value == null){
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tips");
        // The string keys are always written, and a null string appears as JSON null.
        out.value(value.tips);
        out.name("sureText");
        out.value(value.sureText);
        out.name("cancelText");
        out.value(value.cancelText);
        out.name("inBizTime");
        // inBizTime is an int, so the default -1 is written as a number too.
        out.value(value.inBizTime);
        out.endObject();
    }

    @Override
    public DialogConfig read(JsonReader reader, boolean nullable) throws IOException{
        // The defaults are empty strings and inBizTime -1. For example, {"tips":"x"} reads as
        // sureText "", cancelText "" and inBizTime -1.
        DialogConfig value = new DialogConfig();
        value.tips = "";
        value.sureText = "";
        value.cancelText = "";
        value.inBizTime = -1;
        // A null reader returns the defaults without consuming anything.
        if(reader == null) {
            return value;
        }
        try {
            reader.beginObject();
            while(reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                        case "tips":
                        try {
                            // A null value is consumed and the default "" is kept. A number value
                            // is accepted and becomes its text form.
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.tips = reader.nextString();
                            }
                        }catch(Exception e){
                            // A non-string value such as an object makes nextString throw. It is
                            // logged with the field path and skipped so parsing continues.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenConfirmEntity.tips\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "sureText":
                        try {
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.sureText = reader.nextString();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenConfirmEntity.sureText\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "cancelText":
                        try {
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.cancelText = reader.nextString();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenConfirmEntity.cancelText\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "inBizTime":
                        try {
                            // This field has no null check, so "inBizTime": null, a fraction or
                            // non-numeric text throws here, is logged and skipped, and the field
                            // stays -1.
                            value.inBizTime = reader.nextInt();
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenConfirmEntity.inBizTime\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                   default:
                       // Unknown keys are skipped whole so that unexpected keys never fail the
                       // object.
                       reader.skipValue();
                       break;
                }
            }
            // The closing brace must be consumed so that an enclosing reader resumes after this
            // object.
            reader.endObject();
        } catch (Exception e) {
            // This is reached when beginObject or the loop fails, for example when the value is an
            // array or a string. The nullable path discards the result; the other path returns the
            // defaults plus fields read before the failure.
            if(nullable){
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }

        return value;
    }

    @Override
    public DialogConfig read(JsonReader in) throws IOException {
        // Non-null entry point: it never returns null on a read failure.
        return read(in, false);
    }

}
