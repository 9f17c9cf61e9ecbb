/*
 * Converts IMContent objects to and from JSON with Gson's streaming reader and writer, and
 * tolerates bad input field by field instead of failing the whole message. read(in, nullable)
 * first fills a new IMContent with defaults, then walks the JSON object key by key, overwriting
 * only the fields whose values parse. The two public read entry points differ only in what a
 * failure of the enclosing object returns. write emits every scalar field in a fixed order and
 * writes the two nested objects only when they are present. The nested values use adapters looked
 * up from JsonParser2 by class, on both the read and the write path.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.imchat.PopupConfig;
import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

/**
 * Registered as a NullableTypeAdapter, so callers choose between read, which always yields an
 * object, and readNullable, which may yield null.
 */
@JsonClass(nullRule = 0,nullable = false)
@Keep
public  final  class  IMContent_TypeAdapter extends NullableTypeAdapter<IMContent>{

    private  static  final  String TAG = "IMContent_TypeAdapterTAG";
    private java.lang.StringBuilder sb;

    /**
     * Shared parsing path for both public read methods; the nullable flag is consulted only in the
     * outer catch, after field-level recovery has already failed.
     */
    @Override
    public IMContent read( JsonReader in, boolean nullable) throws IOException {
        // Every field starts at a sentinel: empty string for text, -1 for numbers and false for
        // contentTop. A key that is missing, null or unparseable therefore leaves that sentinel in
        // place, and callers can test for -1 or "" rather than null.
        IMContent target = new IMContent();
        target.action="";
target.content="";
target.luncherMode=-1;
target.overTime=(long)-1;
target.template=-1;
target.timestamp=(long)-1;
target.title="";
target.type=(long)-1;
target.sodaMsgType=-1;
// A null reader is passed on purpose, so sodaButtons starts as whatever the SodaButton adapter
// returns when it has no input; a real object in the JSON replaces it later.
TypeAdapter<IMContent.SodaButton> sodaButtonsAdapter = JsonParser2.getAdapter(IMContent.SodaButton.class);
target.sodaButtons=sodaButtonsAdapter.read(null);
target.shopId="";
target.imgUrl="";
target.uiType=-1;
target.bizType="";
target.bgImgUrl="";
target.contentTop=false;
target.payload="";
target.batchid="";
// Looked up once, before the loop, and used only when an evaluationPopup key with an object value
// appears.
TypeAdapter<PopupConfig> evaluationPopupAdapter = JsonParser2.getAdapter(PopupConfig.class);
    // With no reader, parsing is skipped entirely and the default-filled object is returned, even
    // from readNullable.
    if (in != null) {
        try {
            in.beginObject();
            while (in.hasNext()) {
                // Keys are matched exactly and case-sensitively. If a key appears twice, the later
                // value overwrites the earlier one, because each case simply assigns.
                String field = in.nextName();
                switch (field) {
                    case "action": {
                        try {
                            // A JSON null for a text field is consumed and ignored, so the field
                            // keeps "" rather than becoming null.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.action = in.nextString();
                            }
                        }catch (Exception e){
                            // Each field has its own catch, so one bad value costs only that
                            // field. The error is logged with the field's path, and skipValue
                            // moves past the offending token so the next nextName call stays
                            // aligned with the object's keys.
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.action\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "content": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.content = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.content\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "luncherMode": {
                        try {
                            // There is no null check here, unlike the text fields: a JSON null
                            // makes nextInt throw, the catch logs it and skips the null, and the
                            // field stays -1. Gson's nextInt also accepts a quoted number such as
                            // "3", but rejects 1.5.
                            target.luncherMode = in.nextInt();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.luncherMode\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "overTime": {
                        try {
                            // Same handling as the int fields, but read as a long, so values
                            // beyond the int range, such as 4102444800000, still fit.
                            target.overTime = in.nextLong();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.overTime\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "template": {
                        try {
                            target.template = in.nextInt();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.template\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "timestamp": {
                        try {
                            target.timestamp = in.nextLong();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.timestamp\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "title": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.title = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.title\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "type": {
                        try {
                            target.type = in.nextLong();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.type\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "sodaMsgType": {
                        try {
                            target.sodaMsgType = in.nextInt();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.sodaMsgType\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "sodaButtons": {
                        try {
                            // Peeks before reading, so the nested adapter is only ever handed a
                            // value that starts with an object.
                            JsonToken jsonToken = in.peek();
                            if (jsonToken == JsonToken.NULL) {
                                // Unlike the text fields, a null here is reported as an error
                                // before it is consumed; the default from the earlier read(null)
                                // call stays in the field.
                                JsonErrorLogger.logError(
                                        "\n" +
                                        "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.common.im.model.IMContent.sodaButtons\n" +
                                                "Expected " + "JSONObject" + " but was " + "JsonToken.NULL");
                                in.nextNull();
                            }
                            else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                // Delegates the whole nested object to the SodaButton adapter,
                                // which must consume through its closing brace so that this loop
                                // resumes at the next key.
                                target.sodaButtons = sodaButtonsAdapter.read(in);
                            }else{
                            // Arrays, strings, numbers and booleans are rejected, logged with the
                            // token type, and skipped whole, including any nested content.
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.sodaButtons\n" +
                                            "Expected " + "JSONObject" + " but was " + jsonToken);
                            in.skipValue();
                        }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.sodaButtons\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "shopId": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.shopId = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.shopId\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "imgUrl": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.imgUrl = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.imgUrl\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "uiType": {
                        try {
                            target.uiType = in.nextInt();
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.uiType\n" +
                                            e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "bizType": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.bizType = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.bizType\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "bgImgUrl": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.bgImgUrl = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.bgImgUrl\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    // The JSON key carries an "is" prefix but is stored in contentTop. write uses
                    // the same key, so a value written here reads back into the same field.
                    case "isContentTop": {
                        try {
                            // Accepts three encodings. A string goes through Boolean.parseBoolean,
                            // so "TRUE" gives true and "yes" or "1" give false. A number is true
                            // when non-zero, so 2 gives true and 0 gives false. A real boolean is
                            // read directly; an object or array makes nextBoolean throw and falls
                            // to the catch.
                            JsonToken jsonToken = in.peek();
                            if (jsonToken == JsonToken.NULL) {
                                in.nextNull();
                            }else if (jsonToken == JsonToken.STRING) {
                                target.contentTop = Boolean.parseBoolean(in.nextString());
                            }else if (jsonToken == JsonToken.NUMBER) {
                                target.contentTop = ((int) in.nextInt()) != 0;
                            }else{
                                target.contentTop = in.nextBoolean();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.isContentTop\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "payload": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.payload = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.payload\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "batchid": {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            }else{
                                target.batchid = in.nextString();
                            }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.batchid\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    case "evaluationPopup": {
                        try {
                            JsonToken jsonToken = in.peek();
                            // A null popup is consumed without logging, and the field keeps
                            // whatever value IMContent itself starts with, because the default
                            // block above never sets it.
                            if (jsonToken == JsonToken.NULL) {
                                in.nextNull();
                            }
                            else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                // Read through readNullable rather than read, so the nested
                                // adapter's nullable rule decides whether a broken popup object
                                // yields null.
                                target.evaluationPopup = ((IMEvaluationEntity_TypeAdapter)evaluationPopupAdapter).readNullable(in);
                            }else{
                            JsonErrorLogger.logError(
                                    "\n" +
                                    "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                            "com.garmetro.didi.global.merchant.common.im.model.IMContent.evaluationPopup\n" +
                                            "Expected " + "JSONObject" + " but was " + jsonToken);
                            in.skipValue();
                        }
                        }catch (Exception e){
                            JsonErrorLogger.logError(
                            "\n" +
                            "JSONParserError" + " ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.common.im.model.IMContent.evaluationPopup\n" +
                                    e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    // Keys this adapter does not know are skipped along with their whole value,
                    // which lets newer payloads carry extra fields without breaking parsing.
                    default: {
                        in.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace; it runs only after hasNext reports no more keys in this
            // object.
            in.endObject();
        } catch (Exception e) {
            // Reached only when the object as a whole cannot be walked, for example when the value
            // is a string instead of an object and beginObject throws. readNullable then returns
            // null, while read returns the object filled so far, down to bare defaults. In both
            // cases skipValue is attempted first to move past the bad value.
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
     * Nullable variant: a value that is not a readable object comes back as null.
     */
    @Override
    public IMContent readNullable( JsonReader in ) throws IOException{
        return read(in, true);
    }

    /**
     * Non-nullable variant: returns a non-null IMContent whenever the reader is null or the object
     * fails, and can only throw if the recovery skip itself fails.
     */
    @Override
    public IMContent read( JsonReader in) throws IOException{
        return read(in, false);
    }

    /**
     * A null IMContent is written as a JSON null, so readNullable can turn it back into null,
     * while read on that null value returns a default-filled object.
     */
    @Override
    public void write( JsonWriter out, IMContent value ) throws IOException{
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Scalar fields are always written, sentinels included, so a never-set number goes out as
        // -1. A null string field is written by Gson as a JSON null, which read turns back into
        // "".
        out.name("action").value(value.action);
out.name("content").value(value.content);
out.name("luncherMode").value(value.luncherMode);
out.name("overTime").value(value.overTime);
out.name("template").value(value.template);
out.name("timestamp").value(value.timestamp);
out.name("title").value(value.title);
out.name("type").value(value.type);
out.name("sodaMsgType").value(value.sodaMsgType);
// Nested objects are written only when present. An absent key leaves the reader's default in
// place, which keeps the output shorter than writing an explicit null.
if ( value.sodaButtons != null) {
out.name("sodaButtons");
TypeAdapter<IMContent.SodaButton> sodaButtonsAdapter = JsonParser2.getAdapter(IMContent.SodaButton.class);
sodaButtonsAdapter.write(out, value.sodaButtons);
}
out.name("shopId").value(value.shopId);
out.name("imgUrl").value(value.imgUrl);
out.name("uiType").value(value.uiType);
out.name("bizType").value(value.bizType);
out.name("bgImgUrl").value(value.bgImgUrl);
// Written under the same "isContentTop" key that read accepts, as a real JSON boolean.
out.name("isContentTop").value(value.contentTop);
out.name("payload").value(value.payload);
out.name("batchid").value(value.batchid);
// The popup is written through the PopupConfig adapter, the same one read fetches, and its key is
// left out when the popup is null.
if ( value.evaluationPopup != null) {
out.name("evaluationPopup");
TypeAdapter<PopupConfig> evaluationPopupAdapter = JsonParser2.getAdapter(PopupConfig.class);
evaluationPopupAdapter.write(out, value.evaluationPopup);
}        out.endObject();
    }

}
