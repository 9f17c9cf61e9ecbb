/*
 * Converts OrderActionEntity to and from JSON using Gson's streaming reader and writer. write
 * emits the four scalar fields, and the two string arrays when they are non-null. read starts from
 * an entity filled with defaults and overwrites a field each time a matching key arrives, so a key
 * that is absent, null or malformed keeps its default. Each field is parsed in its own try block,
 * so a bad value is logged through JsonErrorLogger and skipped without abandoning the rest of the
 * object. The two public read entry points differ only in the nullable flag, which decides whether
 * a failure of the whole object yields null or the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class OrderActionEntity_TypeAdapter extends NullableTypeAdapter<OrderActionEntity> {

    
    private static final String TAG = "OrderActionEntity_TypeAdapterTAG";

    private java.lang.StringBuilder sb;
    
    public OrderActionEntity_TypeAdapter() {
        super();
    }
    
    
    /**
     * Entry for callers that accept null: a failure that escapes the per-field handlers makes read
     * return null instead of an entity.
     */
    @Nullable
    @Override
    public OrderActionEntity readNullable(@Nullable com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader, true);
    }
    
    /**
     * Keys are written in a fixed order: text, type, completionRate, desc, then the lists. read
     * accepts the keys in any order.
     */
    @Override
    public void write(com.google.gson.stream.JsonWriter jsonObjWriter, @Nullable OrderActionEntity result) throws java.io.IOException {
        // A null entity is written as JSON null, not as an empty object. Reading that back through
        // readNullable gives null, while read gives a default-filled entity, because beginObject
        // fails on the null and the outer catch handles it.
        if (result == null) {
            jsonObjWriter.nullValue();
            return;
        }
        jsonObjWriter.beginObject();
        
        jsonObjWriter.name("text").value(result.text);
        jsonObjWriter.name("type").value(result.type);
        jsonObjWriter.name("completionRate").value(result.completionRate);
        jsonObjWriter.name("desc").value(result.desc);
        // Lists are written only when non-null. An empty list still produces an empty array, so
        // textList [] writes "textList":[].
        if (result.textList != null) {
            jsonObjWriter.name("textList").beginArray();
            for (String data : result.textList) {
                jsonObjWriter.value(data);
            }
            jsonObjWriter.endArray();
        }
        if (result.highlightTextList != null) {
            jsonObjWriter.name("highlightTextList").beginArray();
            for (String data : result.highlightTextList) {
                jsonObjWriter.value(data);
            }
            jsonObjWriter.endArray();
        }
        jsonObjWriter.endObject();
    }
    
    @Nullable
    @Override
    public OrderActionEntity read(com.google.gson.stream.JsonReader jsonObjReader, boolean nullable) throws java.io.IOException {
        // Defaults make every field usable even if its key never appears: empty strings, type -1,
        // and fresh empty lists that the array cases below append to.
        OrderActionEntity oPojoObj = new OrderActionEntity();
        oPojoObj.text = "";
        oPojoObj.type = -1;
        oPojoObj.completionRate = "";
        oPojoObj.desc = "";
        oPojoObj.textList = new java.util.ArrayList<>();
        oPojoObj.highlightTextList = new java.util.ArrayList<>();
        // With a null reader nothing is parsed, and the default-filled entity is returned in both
        // modes, because this check sits outside the try.
        if (jsonObjReader != null) {
            try {
                jsonObjReader.beginObject();
                while (jsonObjReader.hasNext()) {
                    String key = jsonObjReader.nextName();
                    // keyIndex stays -1 for any name not listed, which sends the value to the
                    // default branch to be skipped.
                    int keyIndex = -1;
                    switch(key) {
                        case "text":
                            keyIndex = 0;
                            break;
                        case "type":
                            keyIndex = 1;
                            break;
                        case "completionRate":
                            keyIndex = 2;
                            break;
                        case "desc":
                            keyIndex = 3;
                            break;
                        case "textList":
                            keyIndex = 4;
                            break;
                        case "highlightTextList":
                            keyIndex = 5;
                            break;
                    }
                    switch(keyIndex) {
                        case 0:
                            try {
                                // A JSON null is consumed but not stored, so text keeps its
                                // current value. That is "" unless an earlier duplicate key
                                // already set it, and later duplicates overwrite earlier ones.
                                if (jsonObjReader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    jsonObjReader.nextNull();
                                } else {
                                    oPojoObj.text = jsonObjReader.nextString();
                                }
                            } catch (Exception e) {
                                // nextString throws for objects, arrays, booleans and nulls that
                                // reach it. After the field name is logged, skipValue discards the
                                // offending value so the loop stays aligned on the next name.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.text\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // nextInt also accepts a quoted integer such as "3". A null, a
                                // fraction such as 2.5, or a non-numeric string throws and is
                                // logged and skipped, which leaves type at -1.
                                oPojoObj.type = jsonObjReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.type\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                if (jsonObjReader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    jsonObjReader.nextNull();
                                } else {
                                    oPojoObj.completionRate = jsonObjReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.completionRate\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                if (jsonObjReader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    jsonObjReader.nextNull();
                                } else {
                                    oPojoObj.desc = jsonObjReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.desc\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        case 4:
                            try {
                                com.google.gson.stream.JsonToken peek = jsonObjReader.peek();
                                // A null list is logged and consumed, and continue moves straight
                                // to the next key, leaving textList empty. Any non-array value,
                                // such as a bare string, is logged and skipped the same way.
                                if (peek == com.google.gson.stream.JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.textList\nExpected JSONArray but was JsonToken.NULL");
                                    jsonObjReader.nextNull();
                                    continue;
                                } else if (peek == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                                    jsonObjReader.beginArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.textList\nExpected JSONArray but was " + peek);
                                    jsonObjReader.skipValue();
                                    continue;
                                }
                                // Items are appended, not assigned, so a repeated textList key
                                // adds to the entries from the first occurrence. Numbers arrive as
                                // their text, so ["a",1] yields ["a","1"].
                                while (jsonObjReader.hasNext()) {
                                    String itemVal;
                                    try {
                                        itemVal = jsonObjReader.nextString();
                                        oPojoObj.textList.add(itemVal);
                                    } catch (Exception e) {
                                        // A bad item is logged and skipped on its own, and the
                                        // remaining items still load. For example,
                                        // ["a",true,null,"b"] yields ["a","b"].
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.textList\n" + e.getMessage());
                                        jsonObjReader.skipValue();
                                    }
                                }
                                // Closing the array here returns the reader to the enclosing
                                // object before the next name is read.
                                jsonObjReader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.textList\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        // Same handling as textList, applied to highlightTextList, including
                        // appending across duplicate keys.
                        case 5:
                            try {
                                com.google.gson.stream.JsonToken peek = jsonObjReader.peek();
                                if (peek == com.google.gson.stream.JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.highlightTextList\nExpected JSONArray but was JsonToken.NULL");
                                    jsonObjReader.nextNull();
                                    continue;
                                } else if (peek == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                                    jsonObjReader.beginArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.highlightTextList\nExpected JSONArray but was " + peek);
                                    jsonObjReader.skipValue();
                                    continue;
                                }
                                while (jsonObjReader.hasNext()) {
                                    String itemVal;
                                    try {
                                        itemVal = jsonObjReader.nextString();
                                        oPojoObj.highlightTextList.add(itemVal);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.highlightTextList\n" + e.getMessage());
                                        jsonObjReader.skipValue();
                                    }
                                }
                                jsonObjReader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionEntity.highlightTextList\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped whole, nested objects and arrays included, so
                        // extra keys do not disturb parsing.
                        default:
                            jsonObjReader.skipValue();
                            break;
                    }
                }
                // Reached only when every key was consumed. It must run so the caller's reader
                // moves past this object.
                jsonObjReader.endObject();
            } catch (Exception e) {
                // The input JSON null is one case that lands here: beginObject throws and
                // skipValue consumes the null. With nullable set the result is null; otherwise the
                // caller gets the entity with whatever fields were set before the failure.
                if (nullable) {
                    jsonObjReader.skipValue();
                    return null;
                } else {
                    jsonObjReader.skipValue();
                }
            }
        }
        return oPojoObj;
    }
    
    /**
     * Default entry with nullable false, so a failed object yields the partly filled entity rather
     * than null.
     */
    @Nullable
    @Override
    public OrderActionEntity read(com.google.gson.stream.JsonReader jsonObjReader) throws java.io.IOException {
        return read(jsonObjReader, false);
    }
}
