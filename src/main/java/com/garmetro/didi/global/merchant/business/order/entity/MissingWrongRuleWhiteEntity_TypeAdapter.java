/*
 * Converts OpenRangeEntity objects to and from a JSON object that holds an isAllOpen number and
 * three string arrays named cityList, countryList and shopList, using Gson's streaming reader and
 * writer. All three public read methods end in read(JsonReader, boolean). Its flag changes the
 * result only when parsing fails outside a single field: the nullable path gets null and the plain
 * path gets the partly filled entity. Reading is lenient field by field, so a bad value is logged
 * through JsonErrorLogger and skipped, the default set at the start is kept, and one malformed
 * field does not lose the rest of the object. Writing emits the same keys the reader accepts.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class MissingWrongRuleWhiteEntity_TypeAdapter extends NullableTypeAdapter<OpenRangeEntity> {

    private static final String TAG = "MissingWrongRuleWhiteEntity_TypeAdapter" + "TAG";

    private StringBuilder sb;

    public MissingWrongRuleWhiteEntity_TypeAdapter() {
    }

    @Override
    public OpenRangeEntity readNullable(JsonReader jsonReader) throws IOException {
        // Passes true so that a failure outside the field handlers yields null instead of a
        // default-filled entity.
        return read(jsonReader, true);
    }

    /**
     * Writes isAllOpen on every call, but writes each list only when its getter returns non-null.
     * Because read starts every list empty, an entity read from JSON that had no cityList still
     * writes "cityList":[].
     */
    @Override
    public void write(JsonWriter jsonWriter, OpenRangeEntity missingWrongRuleWhiteEntity) throws IOException {
        // A null entity becomes the JSON null literal rather than an empty object.
        if (missingWrongRuleWhiteEntity == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("isAllOpen").value(missingWrongRuleWhiteEntity.getAllOpen());
        //[str]
        List<String> cityList = missingWrongRuleWhiteEntity.getCityList();
        // A null list leaves its key out entirely, so the output never holds a null array;
        // elements are written as they are, and Gson's value(String) writes a JSON null for a null
        // element.
        if (cityList != null) {
            jsonWriter.name("cityList").beginArray();
            for (String tmpStr : cityList) {
                jsonWriter.value(tmpStr);
            }
            jsonWriter.endArray();
        }
        //[str]
        List<String> countryList = missingWrongRuleWhiteEntity.getCountryList();
        if (countryList != null) {
            jsonWriter.name("countryList").beginArray();
            for (String tmpStr : countryList) {
                jsonWriter.value(tmpStr);
            }
            jsonWriter.endArray();
        }
        //[str]
        List<String> shopList = missingWrongRuleWhiteEntity.getShopList();
        if (shopList != null) {
            jsonWriter.name("shopList").beginArray();
            for (String tmpStr : shopList) {
                jsonWriter.value(tmpStr);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    /**
     * Defaults are filled first, so every key absent from the input keeps them: allOpen -1 and
     * three empty mutable lists that the array cases append to. With isFromNullable false, every
     * path that returns normally gives back the entity, never null.
     */
    @Override
    public OpenRangeEntity read(JsonReader jsonReader, boolean isFromNullable) throws IOException {
        OpenRangeEntity missingWrongRuleWhiteEntity = new OpenRangeEntity();
        missingWrongRuleWhiteEntity.setAllOpen(-1);
        missingWrongRuleWhiteEntity.setCityList(new ArrayList<>());
        missingWrongRuleWhiteEntity.setCountryList(new ArrayList<>());
        missingWrongRuleWhiteEntity.setShopList(new ArrayList<>());
        // A null reader returns the defaults untouched, whatever the flag.
        if (jsonReader == null) {
            return missingWrongRuleWhiteEntity;
        }
        try {
            // beginObject throws when the next token is not an object, for example an array or a
            // string, and control then goes to the outer catch below.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    // If the key repeats, the last readable value wins. A value nextInt cannot
                    // read, such as "yes" or 1.5, is logged and skipped, and the previous value or
                    // -1 stays.
                    case "isAllOpen":
                        try {
                            missingWrongRuleWhiteEntity.setAllOpen(jsonReader.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.isAllOpen\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "cityList":
                        try {
                            JsonToken peek = jsonReader.peek();
                            // A JSON null is logged but consumed with nextNull, so the entity
                            // keeps the empty list set at the start rather than null.
                            if (peek == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.cityList\nExpected JSONArray but was JsonToken.NULL");
                                jsonReader.nextNull();
                                break;
                            }

                            // Any other non-array value, such as a string or an object, is skipped
                            // whole so that the reader lands on the next key.
                            if (peek != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.cityList\nExpected JSONArray but was " + peek);
                                jsonReader.skipValue();
                                break;
                            }

                            // Elements are appended to the list made at the start, so a repeated
                            // key accumulates: {"cityList":["a"],"cityList":["b"]} gives [a, b].
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                try {
                                    // Gson's nextString also accepts numbers, so 12 becomes "12".
                                    // A boolean, null or nested value throws and only that element
                                    // is skipped, so the other elements are kept.
                                    missingWrongRuleWhiteEntity.getCityList().add(jsonReader.nextString());
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.cityList\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.cityList\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    // Handled exactly like cityList, with elements appended to the country list.
                    case "countryList":
                        try {
                            JsonToken peek = jsonReader.peek();
                            if (peek == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.countryList\nExpected JSONArray but was JsonToken.NULL");
                                jsonReader.nextNull();
                                break;
                            }

                            if (peek != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.countryList\nExpected JSONArray but was " + peek);
                                jsonReader.skipValue();
                                break;
                            }

                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                try {
                                    missingWrongRuleWhiteEntity.getCountryList().add(jsonReader.nextString());
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.countryList\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.countryList\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    // Handled exactly like cityList, with elements appended to the shop list.
                    case "shopList":
                        try {
                            JsonToken peek = jsonReader.peek();
                            if (peek == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.shopList\nExpected JSONArray but was JsonToken.NULL");
                                jsonReader.nextNull();
                                break;
                            }

                            if (peek != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.shopList\nExpected JSONArray but was " + peek);
                                jsonReader.skipValue();
                                break;
                            }

                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                try {
                                    missingWrongRuleWhiteEntity.getShopList().add(jsonReader.nextString());
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.shopList\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissingWrongRuleWhiteEntity.shopList\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    // Unknown keys are skipped together with their whole value, nested or not.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            // Only here does the flag matter: the nullable path returns null, while
            // read(JsonReader) falls through and returns the partly filled entity.
            if (isFromNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return missingWrongRuleWhiteEntity;
    }

    @Override
    public OpenRangeEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
