/*
 * Converts OrderTagEntity2 objects to and from JSON with Gson's streaming reader and writer, field
 * by field, so that one malformed field does not fail the whole read. write emits a flat object
 * and hands the nested parts (actions, tip, dynamicInfo) to adapters looked up from JsonParser2.
 * read builds a fresh entity preset with defaults, then overwrites only the keys it finds. Both
 * read entry points go through read(reader, nullable); the flag only decides whether an unreadable
 * object comes back as null or as the entity with its defaults and any fields already read.
 * Per-field errors are logged through JsonErrorLogger and the bad value is skipped, so parsing
 * resumes at the next key.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderTipEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderTipEntity_TypeAdapter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderTagEntity2_TypeAdapter extends NullableTypeAdapter<OrderTagEntity2> {
    private static final String TAG = "OrderTagEntity2_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderTagEntity2 readNullable(JsonReader reader) throws IOException {
        // Passing true makes a top-level failure return null instead of a default-filled entity;
        // the tip and dynamicInfo branches below call this form on their own adapters.
        OrderTagEntity2 _orderTagEntity2 = read(reader, true);
        return _orderTagEntity2;
    }

    @Override
    public void write(JsonWriter writer, OrderTagEntity2 value) throws IOException {
        // A null entity becomes a JSON null rather than an empty object, so the caller's pending
        // name still gets a value.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Scalar fields are written unconditionally, so a null text, message, keyText or type
        // reaches the writer as a null value. The collection and nested fields below are left out
        // entirely when null.
        writer.name("text").value(value.text);
        writer.name("message").value(value.message);
        writer.name("style").value(value.style);
        if (value.actions != null) {
            writer.name("actions").beginArray();
            // The element adapter is resolved once per array rather than once per item; every
            // element, including a null one, is handed to it, so that adapter decides how null
            // items appear.
            TypeAdapter<OrderActionEntity> TypeAdapter_actions = JsonParser2.getAdapter(OrderActionEntity.class);
            for(OrderActionEntity OrderActionEntityitem : value.actions) {
                TypeAdapter_actions.write(writer, OrderActionEntityitem);
            }
            writer.endArray();
        }
        writer.name("show").value(value.show);
        // Skipping the key for a null list keeps the round trip stable: read assigns no default to
        // showIn or actions, so an absent key reads back as null.
        if (value.showIn != null) {
            writer.name("showIn").beginArray();
            for(Integer Integeritem : value.showIn) {
                // The boxed Integer resolves to value(Number) rather than an unboxing overload, so
                // a null element is written as JSON null instead of throwing.
                writer.value(Integeritem);
            }
            writer.endArray();
        }
        if (value.tip != null) {
            writer.name("tip");
            TypeAdapter<OrderTipEntity> TypeAdapter_tip = JsonParser2.getAdapter(OrderTipEntity.class);
            TypeAdapter_tip.write(writer, value.tip);
        }

        if (value.dynamicInfo != null) {
            writer.name("dynamicInfo");
            TypeAdapter<DynamicInfoEntity> TypeAdapter_dynamicInfo = JsonParser2.getAdapter(DynamicInfoEntity.class);
            TypeAdapter_dynamicInfo.write(writer, value.dynamicInfo);
        }
        writer.name("keyText").value(value.keyText);
        writer.name("type").value(value.type);
        writer.endObject();
    }

    @Override
    public OrderTagEntity2 read(JsonReader reader) throws IOException {
        OrderTagEntity2 _orderTagEntity2 = read(reader, false);
        return _orderTagEntity2;
    }

    @Override
    public OrderTagEntity2 read(JsonReader reader, boolean nullable) throws IOException {
        // These defaults hold whenever a key is absent, null or unreadable: text becomes "" and
        // style and show become -1. message, keyText, type, actions, showIn, tip and dynamicInfo
        // get no preset here.
        OrderTagEntity2 value = new OrderTagEntity2();
        value.text = "";
        value.style = -1;
        // Nested adapters are fetched up front, even when their keys never appear, so every array
        // element read in the loop shares one instance.
        TypeAdapter<OrderActionEntity> TypeAdapter_actions = JsonParser2.getAdapter(OrderActionEntity.class);
        value.show = -1;
        TypeAdapter<OrderTipEntity> TypeAdapter_tip = JsonParser2.getAdapter(OrderTipEntity.class);
        TypeAdapter<DynamicInfoEntity> TypeAdapter_dynamicInfo = JsonParser2.getAdapter(DynamicInfoEntity.class);
        // With a null reader nothing is parsed and the default-filled entity is returned, whatever
        // nullable says.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Keys are matched exactly and case-sensitively, and unknown keys fall to the
                    // default branch and are skipped. A repeated key overwrites the earlier value;
                    // for arrays, a new list replaces the old one.
                    switch (reader.nextName()) {
                        case "text":
                            try {
                                // An explicit null is consumed without assignment, so text keeps
                                // "" and never becomes null from input.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // nextString also accepts a number token and returns its text,
                                    // so {"text": 5} yields "5"; an object or array here throws
                                    // and is logged and skipped.
                                    value.text = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.text\n" + e.getMessage());
                                // Skipping the offending value leaves the reader at the next key,
                                // which is what lets the while loop continue after a bad field.
                                reader.skipValue();
                            }
                            break;
                        case "message":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    value.message = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.message\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "style":
                            try {
                                // There is no null check here: a null style makes nextInt throw,
                                // the catch logs it and skips the null, and style stays -1. A
                                // fractional value such as 1.5 is rejected the same way.
                                value.style = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.style\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "actions":
                            try {
                                // The token is peeked once and compared, so null, an array and
                                // anything else each take a separate path.
                                JsonToken JsonTokenc = reader.peek();
                                if (JsonTokenc == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    if (JsonTokenc == JsonToken.BEGIN_ARRAY) {
                                        reader.beginArray();
                                        // The list is created only once the array opens, so []
                                        // gives an empty list while a missing or null key leaves
                                        // actions null.
                                        value.actions = new ArrayList<OrderActionEntity>();
                                        while (reader.hasNext()) {
                                            try {
                                                // A failing element is logged and skipped on its own
                                                // and the rest are kept; whether an element fails
                                                // depends on the OrderActionEntity adapter.
                                                OrderActionEntity OrderActionEntityitem = TypeAdapter_actions.read(reader);
                                                value.actions.add(OrderActionEntityitem);
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.actions\n" + e.getMessage());
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endArray();
                                    } else {
                                        // Any other token, such as an object or a string, is
                                        // logged with its token type and skipped whole, leaving
                                        // actions unchanged.
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.actions\n" + "Expected JSONArray but was " + JsonTokenc);
                                        reader.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.actions\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "show":
                            try {
                                // Same rule as style: an absent, null or non-integer show stays
                                // -1.
                                value.show = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.show\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "showIn":
                            try {
                                JsonToken JsonTokenf = reader.peek();
                                if (JsonTokenf == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    if (JsonTokenf == JsonToken.BEGIN_ARRAY) {
                                        reader.beginArray();
                                        value.showIn = new ArrayList<Integer>();
                                        while (reader.hasNext()) {
                                            try {
                                                // Each element is read as an int and boxed; for [1,
                                                // null, 3] the null makes nextInt throw and is
                                                // skipped, so showIn ends up [1, 3].
                                                value.showIn.add(reader.nextInt());
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.showIn\n" + e.getMessage());
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endArray();
                                    } else {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.showIn\n" + "Expected JSONArray but was " + JsonTokenf);
                                        reader.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.showIn\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "tip":
                            try {
                                JsonToken JsonToketg = reader.peek();
                                if (JsonToketg == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    if (JsonToketg == JsonToken.BEGIN_OBJECT) {
                                        // The cast requires the adapter registered for
                                        // OrderTipEntity to be an OrderTipEntity_TypeAdapter.
                                        // Otherwise a ClassCastException is raised before anything
                                        // is consumed, and the catch below logs it and skips the
                                        // whole tip object.
                                        value.tip = ((OrderTipEntity_TypeAdapter)TypeAdapter_tip).readNullable(reader);
                                    } else {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.tip\n" + "Expected JSONObject but was " + JsonToketg);
                                        reader.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.tip\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "dynamicInfo":
                            try {
                                JsonToken JsonToketg = reader.peek();
                                if (JsonToketg == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (JsonToketg == JsonToken.BEGIN_OBJECT) {
                                    // As with tip, the cast requires the DynamicInfoEntity adapter
                                    // to be an OrderStatusDynamicInfoEntity_TypeAdapter; on a
                                    // mismatch the error is logged and the object skipped, leaving
                                    // dynamicInfo unchanged.
                                    value.dynamicInfo = ((OrderStatusDynamicInfoEntity_TypeAdapter) TypeAdapter_dynamicInfo).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.dynamicInfo\n" + "Expected JSONObject but was " + JsonToketg);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.dynamicInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "keyText":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    value.keyText = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.keyText\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "type":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    value.type = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2.type\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // endObject is reached only if every key was consumed. Any exception escaping the
                // loop, for example from nextName or from a skipValue inside a field catch, lands
                // in the catch below.
                reader.endObject();
            } catch (Exception e) {
                // In the nullable form the current value is skipped and null is returned, so a
                // non-object input such as "abc" yields null.
                if(nullable){
                    reader.skipValue();
                    return null;
                }
                // Otherwise the value is skipped the same way, but the entity is returned with its
                // defaults and any fields already read; for "abc", read(reader) returns text "",
                // style -1 and show -1.
                reader.skipValue();
            }
        }
        return value;
    }

}
