/*
 * Converts an OrderReviewItem, made of a type string, a list of OrderTag and a content string, to
 * and from JSON with Gson's streaming API. Reading starts from empty strings and an empty list,
 * then parses each known key separately, logging and skipping bad values through JsonErrorLogger.
 * Tag elements are read one at a time through the adapter JsonParser2 returns for OrderTag, so one
 * bad element does not drop the rest. Writing emits the same keys.
 */
package com.garmetro.didi.global.merchant.business.order.model;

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

/**
 * Adapter for OrderReviewItem. The plain read returns a possibly partly filled object on failure;
 * the nullable read returns null.
 */
@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRiderRateResultEntity_TypeAdapter extends NullableTypeAdapter<OrderReviewItem> {
    private static final String TAG = "OrderRiderRateResultEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderReviewItem read(JsonReader input) throws IOException {
        return this.read(input, false);
    }

    @Override
    public OrderReviewItem readNullable(JsonReader input) throws IOException {
        return this.read(input, true);
    }

    @Override
    public void write(JsonWriter out, OrderReviewItem value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // type and content are passed straight to JsonWriter.value even when null. The tags
            // key is left out entirely when the list is null.
            out.name("type").value(value.type);
            if (value.tags != null) {
                out.name("tags").beginArray();
                // The element adapter is looked up once per list rather than once per element.
                TypeAdapter<OrderTag> _a = JsonParser2.getAdapter(OrderTag.class);

                for (OrderTag _v : value.tags) {
                    _a.write(out, _v);
                }

                out.endArray();
            }

            out.name("content").value(value.content);
            out.endObject();
        }
    }

    @Override
    public OrderReviewItem read(JsonReader in, boolean isNullable) throws IOException {
        // Strings default to empty and tags to a fresh empty list, so missing keys and JSON nulls
        // leave these values rather than null.
        OrderReviewItem _v = new OrderReviewItem();
        _v.type = "";
        _v.tags = new ArrayList();
        TypeAdapter<OrderTag> OrderTagAdapterTemp_tags = JsonParser2.getAdapter(OrderTag.class);
        _v.content = "";
        if (in != null) {
            try {
                in.beginObject();

                while (in.hasNext()) {
                    String _name = in.nextName();
                    byte fieldIndex = -1;
                    // Keys are matched by String hashCode and then confirmed with equals. The last
                    // case has no break, but nothing follows it.
                    switch (_name.hashCode()) {
                        case 3552281:
                            if (_name.equals("tags")) {
                                fieldIndex = 1;
                            }
                            break;
                        case 3575610:
                            if (_name.equals("type")) {
                                fieldIndex = 0;
                            }
                            break;
                        case 951530617:
                            if (_name.equals("content")) {
                                fieldIndex = 2;
                            }
                    }

                    switch (fieldIndex) {
                        case 0:
                            try {
                                // nextString accepts both string and number tokens, so "type": 5
                                // is stored as "5". A boolean, object or array throws, is logged
                                // and skipped, and the previous value stays.
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    _v.type = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateResultEntity.type\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateResultEntity.tags\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (jsonToken == JsonToken.BEGIN_ARRAY) {
                                    // Elements are appended to the list created at the start, so a
                                    // repeated tags key adds to the earlier elements rather than
                                    // replacing them.
                                    in.beginArray();

                                    while(in.hasNext()) {
                                        // Each element has its own guard: a failing element is
                                        // logged and skipped, and the loop goes on to the next
                                        // one.
                                        try {
                                            OrderTag _item = (OrderTag)OrderTagAdapterTemp_tags.read(in);
                                            _v.tags.add(_item);
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateResultEntity.tags\n" + e.getMessage());
                                            in.skipValue();
                                        }
                                    }

                                    in.endArray();
                                } else {
                                    // A non-array value, such as a single object, is logged and
                                    // skipped, and the list stays as it was.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateResultEntity.tags\nExpected JSONArray but was " + jsonToken);
                                    in.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateResultEntity.tags\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    _v.content = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateResultEntity.content\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            in.skipValue();
                    }
                }

                in.endObject();
            } catch (Exception e) {
                // A failure outside the field guards, such as a non-object input, is skipped. The
                // nullable path then returns null; the plain path returns the object as filled so
                // far.
                if (isNullable) {
                    in.skipValue();
                    return null;
                }

                in.skipValue();
            }
        }

        return _v;
    }
}
