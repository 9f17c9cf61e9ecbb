/*
 * Turns OrderFlowV2Entity objects into JSON and back through their getters and setters: a title
 * string and a nodes array. Each array element goes through the OrderFlowV2NodeEntity adapter from
 * JsonParser2. Reading starts with an empty title and a new empty list, then adds each node that
 * parses. A failing element is logged and skipped without losing the elements already added. As in
 * the other adapters, withDefault only decides what a failure of the whole object returns.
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
 * Adapter for OrderFlowV2Entity; the JSON keys are "title" and "nodes".
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderFlowV2Entity_TypeAdapter extends NullableTypeAdapter<OrderFlowV2Entity> {

    private static final String TAG = "OrderFlowV2Entity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override public OrderFlowV2Entity readNullable(JsonReader jsonReader) throws IOException {
        // withDefault true: a structural failure of the object returns null.
        return read(jsonReader, true);
    }

    @Override public void write(JsonWriter jsonWriter, OrderFlowV2Entity orderFlowV2Entity) throws IOException {
        if (orderFlowV2Entity == null) {
             jsonWriter.nullValue();
             return;
        }
        jsonWriter.beginObject();
         // Written from getTitle() but read back through setTitle(), so the round trip holds
         // only if that getter returns the value set there.
         jsonWriter.name("title").value(orderFlowV2Entity.getTitle());
        // A null list leaves the nodes key out, while an empty list writes "nodes": []. Both read
        // back as an empty list.
        if(orderFlowV2Entity.getOrderFlowV2NodeEntityList() != null) {
            jsonWriter.name("nodes").beginArray();
            // The node adapter is looked up on every write call and writes each element in list
            // order.
            TypeAdapter<OrderFlowV2NodeEntity> OrderFlowNodeEntityAdapter = JsonParser2.getAdapter(OrderFlowV2NodeEntity.class);
            for (OrderFlowV2NodeEntity item : orderFlowV2Entity.getOrderFlowV2NodeEntityList()) {
                OrderFlowNodeEntityAdapter.write(jsonWriter, item);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override public OrderFlowV2Entity read(JsonReader jsonReader, boolean withDefault) throws IOException {
        OrderFlowV2Entity r = new OrderFlowV2Entity();
        r.setTitle("");
        // A fresh list is set before parsing so the add call below always has a non-null list, and
        // a missing nodes key gives an empty list.
        r.setOrderFlowV2NodeEntityList(new ArrayList<>());
        // The node adapter is fetched before the null-reader check, so even a null reader triggers
        // this lookup.
        TypeAdapter<OrderFlowV2NodeEntity> OrderFlowNodeEntity_item = JsonParser2.getAdapter(OrderFlowV2NodeEntity.class);
        if (jsonReader == null) {
            return r;
        }
        try {
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
        String _key = jsonReader.nextName();
        switch (_key) {
            case "title":
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    r.setTitle(jsonReader.nextString());
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity.title\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "nodes":
                try {
                    JsonToken _jsonToken = jsonReader.peek();
                    if (_jsonToken == JsonToken.NULL) {
                        // A null nodes value is logged as an error and the empty list stays.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity.nodes\nExpected JSONArray but was JsonToken.NULL");
                        jsonReader.nextNull();
                    } else if (_jsonToken == JsonToken.BEGIN_ARRAY) {
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            OrderFlowV2NodeEntity _item;
                            try {
                                // An element is added only after its read succeeds, so a failing
                                // element never appears in the list.
                                _item = OrderFlowNodeEntity_item.read(jsonReader);
                                r.getOrderFlowV2NodeEntityList().add(_item);
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity.nodes\n" + e.getMessage());
                                // After logging, skipValue lets the loop go on to the next
                                // element. For example, if the second of three elements fails, the
                                // first is kept and the third is still tried.
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endArray();
                    } else {
                        // Any token other than an array or null, for example an object, is logged
                        // with its token name and skipped. The list stays empty.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity.nodes\nExpected JSONArray but was " + _jsonToken);
                        jsonReader.skipValue();
                    }
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity.nodes\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            default:
                // Keys other than title and nodes are skipped.
                jsonReader.skipValue();
                break;
        }
    }
    jsonReader.endObject();
        } catch (Exception e) {
            // withDefault true returns null after a structural failure. Otherwise r is returned
            // with the title and any nodes read so far.
            if (withDefault) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return r;
        }

        @Override public OrderFlowV2Entity read(JsonReader jsonReader) throws IOException {
            // withDefault false: this overload never returns null.
            return read(jsonReader, false);
        }
}
