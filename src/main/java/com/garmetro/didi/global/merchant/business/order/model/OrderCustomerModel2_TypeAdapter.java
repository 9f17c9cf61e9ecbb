/*
 * Converts OrderCustomerModel2 to and from JSON with Gson's streaming reader and writer, under the
 * NullableTypeAdapter contract. write emits nine fixed keys as one object. read builds a model
 * pre-filled with defaults ("" for strings, -1 for callType) and overwrites each field it finds. A
 * bad field value is logged through JsonErrorLogger and skipped so the rest of the object still
 * parses; a failure of the object as a whole yields either null or the partly filled model, chosen
 * by the nullable flag that readNullable and the one-argument read pass in.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final  class OrderCustomerModel2_TypeAdapter extends NullableTypeAdapter<OrderCustomerModel2> {
    private static final String TAG = "OrderCustomerModel2_TypeAdapterTAG";

    private StringBuilder sb;

    public OrderCustomerModel2_TypeAdapter(){

    }

    /**
     * Passes nullable=true, so a value that is not a readable object yields null instead of a
     * default-filled model.
     */
    @Override
    @Nullable
    public OrderCustomerModel2 readNullable(@Nullable JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * A null model becomes a JSON null token instead of an object.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderCustomerModel2 model) throws IOException {
        if(model == null){
            jsonWriter.nullValue();
            return;
        }
        // Every key is written even when it holds its default, so reading this output back
        // restores the same values; a null string field is written by Gson's JsonWriter as JSON
        // null, which read turns back into "".
        jsonWriter.beginObject();
        jsonWriter.name("address").value(model.address);
        jsonWriter.name("privacyPrompt").value(model.privacyPrompt);
        jsonWriter.name("name").value(model.name);
        jsonWriter.name("phone").value(model.phone);
        jsonWriter.name("privacyPhone").value(model.privacyPhone);
        jsonWriter.name("privacyPhoneTip").value(model.privacyPhoneTip);
        jsonWriter.name("callType").value(model.callType);
        jsonWriter.name("locator").value(model.locator);
        jsonWriter.name("formatPhone").value(model.formatPhone);
        jsonWriter.endObject();
    }

    /**
     * The nullable flag only matters once the object as a whole fails to parse; per-field errors
     * are handled inside the loop and never reach the outer catch.
     */
    @Nullable
    @Override
    public OrderCustomerModel2 read(@Nullable JsonReader jsonReader, boolean nullable) throws IOException {
        // Defaults are set before parsing so a key missing from the JSON still leaves a non-null
        // value: {"name":"A"} yields name "A", callType -1 and every other string "".
        OrderCustomerModel2 jo =  new OrderCustomerModel2();
        jo.address = "";
        jo.privacyPrompt = "";
        jo.name = "";
        jo.phone = "";
        jo.privacyPhone = "";
        jo.privacyPhoneTip = "";
        jo.callType = -1;
        jo.locator = "";
        jo.formatPhone = "";
        // A null reader returns the default-filled model even when nullable is true.
        if (jsonReader == null) {
            return jo;
        }
        try {
            // Throws if the next token does not open an object, for example a JSON null or an
            // array; that goes to the outer catch.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "address":
                        try {
                            // A JSON null is consumed and the field keeps "" instead of becoming
                            // null; this break leaves the switch, so the next key is read.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.address = jsonReader.nextString();
                        }catch (Exception e){
                            // Reached when the value is not a string or number, for example a
                            // nested object, which makes nextString throw; the message carries the
                            // model's qualified field name, and skipValue consumes the offending
                            // value so the loop can continue with the next key.
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.address").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "privacyPrompt":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.privacyPrompt = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.privacyPrompt").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "name":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.name = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.name").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "phone":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.phone = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.phone").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "privacyPhone":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.privacyPhone = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.privacyPhone").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "privacyPhoneTip":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.privacyPhoneTip = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.privacyPhoneTip").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "callType":
                        try {
                            // Unlike the string fields there is no null check: a JSON null makes
                            // nextInt throw, the catch logs it and skips the null, and callType
                            // stays -1. A quoted number such as "3" is accepted by nextInt, while
                            // 2.5 or "abc" fails the same way and keeps -1.
                            jo.callType = jsonReader.nextInt();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.callType").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "locator":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.locator = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.locator").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    case "formatPhone":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            jo.formatPhone = jsonReader.nextString();
                        }catch (Exception e){
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n").append("JSONParserError ").append("ERROR_JSON_FIELD").append("\n").append("com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2.formatPhone").append("\n").append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }

                        break;
                    default:
                        // Unknown keys are skipped whole, including any nested objects or arrays,
                        // so extra server fields never fail the parse.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the reader is positioned after this object for
            // whatever the caller reads next.
            jsonReader.endObject();
        } catch (Exception e1) {
            // The outer catch also receives any exception thrown by a field catch's own skipValue
            // call; an IOException thrown by skipValue here propagates to the caller.
            if (nullable) {
                jsonReader.skipValue();
                // With nullable true a broken object is reported as null, so callers of
                // readNullable must handle a null result.
                return null;
            }
            jsonReader.skipValue();
        }
        // With nullable false after a failure, the model keeps the fields parsed before the error
        // and defaults for the rest; for example, if parsing fails after "name":"A", name is "A"
        // and the other fields keep their defaults.
        return jo;
    }


    /**
     * Passes nullable=false, so the only outcomes are a model, possibly partly defaulted, or an
     * IOException, which is why the result can be marked non-null.
     */
    @NonNull
    @Override
    public OrderCustomerModel2 read(@Nullable JsonReader jsonReader) throws IOException{
        return read(jsonReader, false);

    }
}
