/*
 * Converts an OrderTagGroup to and from a JSON object whose "good" and "bad" keys hold arrays of
 * OrderTag, with each tag handled by the OrderTag adapter that JsonParser2 supplies. Both read
 * entry points lead into the two-argument read, which differs only in what a broken object yields.
 * Reading is tolerant: wrong types, nulls and bad items inside a field are logged through
 * JsonErrorLogger and skipped so the rest of the object still loads, and unknown keys are skipped
 * silently. Because read creates both lists empty at the start, a group it returns writes both
 * arrays back, empty if the input lacked them, unless the lists are changed in between.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
		nullRule = 0,
		nullable = false
)
@Keep
public final class OrderRiderRateTagsEntity_TypeAdapter extends NullableTypeAdapter<OrderTagGroup> {
    private StringBuilder sb;
    private static final String TAG = "OrderRiderRateTagsEntity_TypeAdapterTAG";

    /**
     * Nullable entry point: passing fromJson=true makes a value that is not a readable object come
     * back as null.
     */
    @Override
    public OrderTagGroup readNullable(JsonReader in) throws IOException {
        return read(in,true);
    }

    /**
     * Plain entry point: passing false means callers get an instance, possibly only partly filled,
     * instead of null.
     */
    @Override
    public OrderTagGroup read(JsonReader in) throws IOException {
        return read(in,false);
    }

    @Override
    public void write(JsonWriter out, OrderTagGroup value) throws IOException {
        // A null group becomes a JSON null rather than an empty object.
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // A null list leaves its key out entirely, while an empty list writes "good": []. Tags
            // are written in list order, each through the OrderTag adapter, which decides their
            // shape.
            if (value.goodTags != null) {
                out.name("good").beginArray();
                TypeAdapter<OrderTag> namedAdapter1 = JsonParser2.getAdapter(OrderTag.class);

                for(int i1 = 0; i1 < value.goodTags.size(); ++i1) {
                    namedAdapter1.write(out, value.goodTags.get(i1));
                }

                out.endArray();
            }

            // The bad tags follow the same rule, and in the output the good key always comes
            // before the bad one.
            if (value.badTags != null) {
                out.name("bad").beginArray();
                TypeAdapter<OrderTag> namedAdapter1 = JsonParser2.getAdapter(OrderTag.class);

                for(int i1 = 0; i1 < value.badTags.size(); ++i1) {
                    namedAdapter1.write(out, value.badTags.get(i1));
                }

                out.endArray();
            }

            out.endObject();
        }
    }

    // On a broken object the value is skipped; the nullable form then yields null, the other the partly read instance.
    @Override
    public OrderTagGroup read(JsonReader reader, boolean fromJson) throws IOException {
        // Both lists are created before anything is read, so a missing key, a null value or a null
        // reader each leave an empty list, never null. The adapters are looked up once here and
        // reused for every item.
        OrderTagGroup valueInst = new OrderTagGroup();

        valueInst.goodTags = new ArrayList();
        TypeAdapter<OrderTag> namedAdapter1 = (TypeAdapter) JsonParser2.getAdapter(OrderTag.class);

        valueInst.badTags = new ArrayList();
        TypeAdapter<OrderTag> namedAdapter2 = (TypeAdapter) JsonParser2.getAdapter(OrderTag.class);
        // With no reader there is nothing to parse, and the caller gets the empty group whatever
        // fromJson says.
        if (reader == null) {
            return valueInst;
        }

        try {
            reader.beginObject();
        } catch (Exception beginError) {
            if (fromJson) {
                reader.skipValue();
                return null;
            }

            reader.skipValue();
            return valueInst;
        }

        // Every path through the body returns, so this loop runs exactly once. Its try catches any
        // failure outside a single field's own try, such as an error while reading a name or
        // closing the object.
        while(true) {
            try {
                while(reader.hasNext()) {
                    String name = reader.nextName();
                    int i = -1;
                    // Names are matched by their String.hashCode first and then confirmed with
                    // equals, so a different key that collides on the hash still ends with i = -1
                    // and falls to the default skip.
                    switch(name.hashCode()) {
                        case 3178685:
                            if (name.equals("good")) {
                                i = 0;
                            }
                            break;
                        case 97285:
                            if (name.equals("bad")) {
                                i = 1;
                            }
                    }

                    switch(i) {
                        case 0:
                            try {
                                JsonToken t = reader.peek();
                                // A null "good" is logged as an error and consumed. The list keeps
                                // whatever it held, which is empty unless an earlier "good" key
                                // filled it.
                                if (t == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.good\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (t == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();

                                    // Items are appended to the shared list, so a repeated "good"
                                    // key adds to the earlier tags rather than replacing them:
                                    // {"good":[a],"good":[b]} yields [a, b].
                                    while(reader.hasNext()) {
                                        try {
                                            OrderTag goodTag = namedAdapter1.read(reader);
                                            valueInst.goodTags.add(goodTag);
                                        } catch (Exception itemError) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.good\n" + itemError.getMessage());
                                            reader.skipValue();
                                        }
                                    }

                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.good\nExpected JSONArray but was " + t);
                                    reader.skipValue();
                                }
                            } catch (Exception fieldError) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.good\n" + fieldError.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                JsonToken t = reader.peek();
                                // The bad tags follow the same rules as the good ones, including
                                // appending on a repeated key, but fill their own list through the
                                // second adapter.
                                if (t == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.bad\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (t == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();

                                    while(reader.hasNext()) {
                                        try {
                                            OrderTag badTag = namedAdapter2.read(reader);
                                            valueInst.badTags.add(badTag);
                                        } catch (Exception itemError) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.bad\n" + itemError.getMessage());
                                            reader.skipValue();
                                        }
                                    }

                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.bad\nExpected JSONArray but was " + t);
                                    reader.skipValue();
                                }
                            } catch (Exception fieldError) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagsEntity.bad\n" + fieldError.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped without a log entry.
                        default:
                            reader.skipValue();
                    }
                }

                // This is only reached once every name has been consumed. Closing the object here
                // leaves the reader just past it, ready for the enclosing parser.
                reader.endObject();
                return valueInst;
            } catch (Exception readError) {
                if (fromJson) {
                    reader.skipValue();
                    return null;
                }

                reader.skipValue();
                return valueInst;
            }
        }
    }
}
