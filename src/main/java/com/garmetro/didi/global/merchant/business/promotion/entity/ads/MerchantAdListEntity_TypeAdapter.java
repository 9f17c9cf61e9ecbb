/*
 * Converts a MarketingInfo to and from a JSON object whose one field, marketingList, is an array
 * of PictureJump values. Each array element is written and read by the adapter that JsonParser2
 * returns for PictureJump. Reading starts from an object holding an empty list and adds each
 * element that reads without error. A bad element, a bad field or an unknown key is logged through
 * JsonErrorLogger or skipped, so reading goes on. The two read entry points differ only in the
 * nullable flag, which decides whether a broken object yields null or the partly filled
 * MarketingInfo.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.pointdata.PictureJump;

import promotion.model.MarketingInfo;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class MerchantAdListEntity_TypeAdapter extends NullableTypeAdapter<MarketingInfo> {
    private static final String TAG = "MerchantAdListEntity_TypeAdapterTAG";
    private StringBuilder stringBuilder;

    @Override
    public MarketingInfo readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, MarketingInfo marketingInfo) throws IOException {
        if (marketingInfo == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null list writes no key, and an empty list writes "marketingList":[]. Reading either
        // back gives an empty list, because read starts from one.
        if (marketingInfo.getMarketingList() != null) {
            jsonWriter.name("marketingList");
            jsonWriter.beginArray();
            TypeAdapter<PictureJump> _marketingList = JsonParser2.getAdapter(PictureJump.class);
            for (PictureJump bean3 : marketingInfo.getMarketingList()) {
                _marketingList.write(jsonWriter, bean3);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override
    public MarketingInfo read(JsonReader jsonReader, boolean nullable) throws IOException {
        MarketingInfo value = new MarketingInfo();
        // The empty list is what callers get when marketingList is missing, null or of the wrong
        // type, so getMarketingList is not null after read.
        value.setMarketingList(new ArrayList());
        // The element adapter is looked up once per read, before any element is parsed, using the
        // same lookup that write uses.
        TypeAdapter<PictureJump> _marketingList = JsonParser2.getAdapter(PictureJump.class);
        // A null reader skips parsing and returns the defaults, here a MarketingInfo with an empty
        // list.
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "marketingList":
                            try {
                                final JsonToken token = jsonReader.peek();
                                // A JSON null is logged as a type error and consumed with nextNull
                                // so the reader stays in step. The list stays empty.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.MerchantAdListEntity.marketingList" + "\nExpected JSONArray but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        // Each element is guarded on its own. For example, if the
                                        // second of three elements throws, it is logged and
                                        // skipped, and the list ends up holding the first and the
                                        // third.
                                        try {
                                            value.getMarketingList().add(_marketingList.read(jsonReader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.MerchantAdListEntity.marketingList" + "\n" + e.getMessage());
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.MerchantAdListEntity.marketingList" + "\nExpected JSONArray but was " + token);
                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.MerchantAdListEntity.marketingList" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are consumed and ignored, so extra fields in the input
                            // don't stop parsing.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception ignored) {
                // malformed object: skip it, and give null only when the caller allows it
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // Without nullable, the MarketingInfo is still returned, holding any elements
                // added before the failure.
                jsonReader.skipValue();
            }
        }
        return value;
    }

    @Override
    public MarketingInfo read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
