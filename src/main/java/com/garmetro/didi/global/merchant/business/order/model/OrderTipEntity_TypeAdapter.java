/*
 * Converts OrderTipEntity to and from JSON with Gson's streaming reader and writer, handing each
 * element of the actions array to the adapter that JsonParser2 supplies for OrderTipActionEntity.
 * Reading goes through read(reader, readNull): readNullable asks for null when the object cannot
 * be parsed, while read(reader) still returns an object. Scalar fields fail one at a time, and the
 * actions array fails per element or as a whole. Each failure is logged and the offending value
 * skipped, so the rest of the object still loads.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderTipEntity_TypeAdapter extends NullableTypeAdapter<OrderTipEntity> {

    private StringBuilder sb;
    private static final String TAG = OrderTipEntity_TypeAdapter.class.getSimpleName() + "TAG";

    @Override
    public OrderTipEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, OrderTipEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text").value(value.text);
        // The show field is written under the key isShow, matching the name the reader looks for.
        out.name("isShow").value(value.show);
        // A null actions list is left out of the output entirely. Because read starts actions as
        // an empty list, a null list comes back empty after a write and a read.
        if (value.actions != null) {
            out.name("actions");
            out.beginArray();
            // The adapter is looked up once per write, not once per element.
            TypeAdapter<OrderTipActionEntity> _actionsAdapter = JsonParser2.getAdapter(OrderTipActionEntity.class);
            for (OrderTipActionEntity item : value.actions) {
                _actionsAdapter.write(out, item);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public OrderTipEntity read(JsonReader reader, boolean readNull) throws IOException {
        OrderTipEntity _value = new OrderTipEntity();
        _value.text = "";
        // Defaults: text is "", show is -1 so an absent isShow means not shown, and actions is an
        // empty list. Since actions is only ever added to afterwards, this path never returns it
        // as null.
        _value.show = -1;
        _value.actions = new ArrayList<>();
        // Fetched before parsing, even when reader is null, and reused for every array element.
        TypeAdapter<OrderTipActionEntity> _actionsAdapter = JsonParser2.getAdapter(OrderTipActionEntity.class);
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String _fieldName = reader.nextName();
                    switch (_fieldName) {
                        case "text":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                _value.text = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipEntity.text\n"
                                        + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isShow":
                            try {
                                // There is no null check here: a JSON null or non-numeric text
                                // throws, and the value is logged and skipped, leaving show at -1.
                                _value.show = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipEntity.isShow\n"
                                        + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "actions":
                            try {
                                JsonToken _peek = reader.peek();
                                // A JSON null for actions is logged as a type mismatch but
                                // consumed, leaving the empty list.
                                if (_peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipEntity.actions\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                }
                                // Any other non-array value, such as an object or a number, is
                                // logged and skipped whole.
                                if (_peek != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipEntity.actions\nExpected JSONArray but was "
                                            + _peek);
                                    reader.skipValue();
                                    break;
                                }
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    try {
                                        // Each element is read on its own, so an element whose
                                        // read throws is logged and skipped while earlier and
                                        // later elements still join the list. For example, three
                                        // elements with the second failing leave two.
                                        OrderTipActionEntity _actions = _actionsAdapter.read(reader);
                                        _value.actions.add(_actions);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipEntity.actions\n"
                                                + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipEntity.actions\n"
                                        + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                if (readNull) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return _value;
    }

    @Override
    public OrderTipEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
