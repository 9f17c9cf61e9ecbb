/*
 * Converts a CheckItem to and from a JSON object using Gson's streaming reader and writer, with
 * the keys key, icon, text, description, button, type and link. write emits all seven keys in a
 * fixed order. read builds a fresh CheckItem filled with defaults, then overwrites each field
 * whose key appears with a usable value. A bad value in one field is logged through
 * JsonErrorLogger and skipped, so the other fields still load. If the object as a whole fails,
 * readNullable yields null and read(JsonReader) yields the partly filled item.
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
import shopcheck.CheckItem;

/**
 * Keep stops Android shrinking tools from removing or renaming this class, which is looked up by
 * type rather than referenced directly.
 */
@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopOpenCheckItemModel_TypeAdapter extends NullableTypeAdapter<CheckItem> {
    private static final String TAG = "ShopOpenCheckItemModel_TypeAdapterTAG";
    private StringBuilder sb;

    public ShopOpenCheckItemModel_TypeAdapter(){
            }

    @Override
    public CheckItem readNullable(JsonReader in) throws IOException {
        // Passing nullable=true makes an object-level failure return null instead of the
        // default-filled item.
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, CheckItem value) throws IOException {
        // A null item becomes a JSON null rather than an empty object.
        if(value == null){
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("key");
        // Every key is written even when its field is null, because Gson's value(String) writes
        // JSON null for a null string.
        out.value(value.key);
        out.name("icon");
        out.value(value.icon);
        out.name("text");
        out.value(value.text);
        out.name("description");
        out.value(value.description);
        out.name("button");
        out.value(value.button);
        out.name("type");
        // type is an int and is always written as a JSON number, including the default -1.
        out.value(value.type);
        out.name("link");
        out.value(value.link);
        out.endObject();
    }

    @Override
    public CheckItem read(JsonReader reader, boolean nullable) throws IOException{
        // Every field gets a default first, so a key that is absent or null keeps it: {"text":"A"}
        // reads as key "", text "A", type -1.
        CheckItem value = new CheckItem();
        value.key = "";
        value.icon = "";
        value.text = "";
        value.description = "";
        value.button = "";
        value.type = -1;
        value.link = "";
        // With no reader, the caller gets the defaults and nothing is consumed.
        if(reader == null) {
            return value;
        }
        try {
            reader.beginObject();
            while(reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                        case "key":
                        try {
                            // A JSON null is consumed with nextNull so the field keeps its default
                            // "". nextString also accepts numbers, so "key": 12 is read as "12".
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.key = reader.nextString();
                            }
                        }catch(Exception e){
                            // An object or array value makes nextString throw. The error is logged
                            // with the field path, and skipValue consumes the bad value so the
                            // loop can go on with the next name.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckItemModel.key\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "icon":
                        try {
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.icon = reader.nextString();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckItemModel.icon\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "text":
                        try {
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.text = reader.nextString();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckItemModel.text\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "description":
                        try {
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.description = reader.nextString();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckItemModel.description\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "button":
                        try {
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.button = reader.nextString();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckItemModel.button\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "type":
                        try {
                            // There is no null check here, so "type": null makes nextInt throw and
                            // is logged, leaving -1. A value that is not a whole int, such as 2.5,
                            // is handled the same way.
                            value.type = reader.nextInt();
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckItemModel.type\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "link":
                        try {
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.link = reader.nextString();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckItemModel.link\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                   // Unknown keys are skipped whole, nested objects and arrays included, so extra
                   // keys never fail the parse.
                   default:
                       reader.skipValue();
                       break;
                }
            }
            // Consuming the closing brace leaves the reader just after this object, where an
            // enclosing parser expects it.
            reader.endObject();
        } catch (Exception e) {
            // This is reached when beginObject or the key loop fails, for example when the value
            // is not an object. skipValue tries to step past it. The nullable path returns null;
            // otherwise the defaults plus any fields read before the failure are returned.
            if(nullable){
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }

        return value;
    }

    @Override
    public CheckItem read(JsonReader in) throws IOException {
        // This is the non-null entry point, so an object-level failure still yields a CheckItem.
        return read(in, false);
    }

}
