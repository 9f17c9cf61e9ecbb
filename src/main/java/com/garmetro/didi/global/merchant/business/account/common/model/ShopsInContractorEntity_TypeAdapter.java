/*
 * Converts ShopsInContractorEntity to and from JSON with Gson's streaming reader and writer.
 * Reading starts from sentinel defaults and reads fields one at a time, so a bad field is logged
 * and skipped while the rest still load. Shop elements go through the adapter that JsonParser2
 * returns for Shop. The two-argument read holds all the logic. readNullable passes peeked=true, so
 * a broken object comes back as null; the one-argument read passes false, so it comes back as a
 * partly filled object.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopsInContractorEntity_TypeAdapter extends NullableTypeAdapter<ShopsInContractorEntity> {
    private static final String TAG = "ShopsInContractorEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Failures in the object structure yield null on this path, unlike read(in), which returns
     * whatever fields were read before the failure.
     */
    @Override
    public ShopsInContractorEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    /**
     * A null value is written as JSON null; otherwise the four scalar fields are always written,
     * and shops only when the list is non-null.
     */
    @Override
    public void write(
        JsonWriter out,
        ShopsInContractorEntity value
    ) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("contractorId").value(value.contractorId);
        out.name("page").value(value.page);
        out.name("pageSize").value(value.pageSize);
        out.name("total").value(value.total);
        // A null list omits the "shops" key entirely rather than writing "shops": null.
        if (value.shops != null) {
            out.name("shops").beginArray();
            TypeAdapter shopAdapter = JsonParser2.getAdapter(Shop.class);
            for (Shop shop : value.shops) {
                shopAdapter.write(out, shop);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ShopsInContractorEntity read(JsonReader in, boolean peeked) throws IOException {
        // These defaults survive for any key that is absent, null or unparseable: contractorId "",
        // page, pageSize and total -1, shops an empty list, so a reader of the result can tell -1
        // apart from a real page 0.
        ShopsInContractorEntity target = new ShopsInContractorEntity();
        target.contractorId = "";
        target.page = -1;
        target.pageSize = -1;
        target.total = -1;
        target.shops = new ArrayList<Shop>();
        // Looked up once per call and reused for every element in the shops array.
        TypeAdapter shopAdapter = JsonParser2.getAdapter(Shop.class);
        // A null reader skips parsing and returns the default-filled target.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    int index = -1;
                    // Maps each key to a branch index; unknown keys get -1 and fall through to
                    // skipValue below, so extra fields in the payload are ignored.
                    switch (name) {
                        case "contractorId": {
                            index = 0;
                            break;
                        }
                        case "page": {
                            index = 1;
                            break;
                        }
                        case "pageSize": {
                            index = 2;
                            break;
                        }
                        case "total": {
                            index = 3;
                            break;
                        }
                        case "shops": {
                            index = 4;
                            break;
                        }
                        default: {
                            index = -1;
                            break;
                        }
                    }
                    if (index == 0) {
                        try {
                            // A JSON null is consumed and leaves contractorId as "" rather than
                            // null.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                target.contractorId = in.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.contractorId\n" + e.getMessage());
                            in.skipValue();
                        }
                    } else if (index == 1) {
                        try {
                            // If nextInt throws, for example on "page": "abc" or "page": null, the
                            // error is logged and the value skipped, so page stays -1 and parsing
                            // continues with the next key.
                            target.page = in.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.page\n" + e.getMessage());
                            in.skipValue();
                        }
                    } else if (index == 2) {
                        try {
                            target.pageSize = in.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.pageSize\n" + e.getMessage());
                            in.skipValue();
                        }
                    } else if (index == 3) {
                        try {
                            target.total = in.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.total\n" + e.getMessage());
                            in.skipValue();
                        }
                    } else if (index == 4) {
                        try {
                            // shops accepts only an array: null is logged and consumed, any other
                            // token is logged and skipped, and both leave the empty default list.
                            JsonToken token = in.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.shops\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                            } else if (token == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    // Each element is read in its own try, so in a three-element
                                    // array whose second read throws, that element is skipped and
                                    // the list ends with two shops.
                                    try {
                                        // The adapter is raw, so the result is cast to Shop; the
                                        // unchecked warning is suppressed on the method.
                                        target.shops.add(((Shop) shopAdapter.read(in)));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.shops\n" + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.shops\nExpected JSONArray but was " + token);
                                in.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity.shops\n" + e.getMessage());
                            in.skipValue();
                        }
                    } else {
                        in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                if (peeked) {
                    in.skipValue();
                    return null;
                } else {
                    in.skipValue();
                }
            }
        }
        return target;
    }

    /**
     * Non-null path: callers always get an object back, at worst holding the defaults.
     */
    @Override
    public ShopsInContractorEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
