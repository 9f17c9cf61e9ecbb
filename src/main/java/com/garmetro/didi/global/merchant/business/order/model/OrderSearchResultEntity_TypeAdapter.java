/*
 * Converts an OrderListResult to and from a JSON object with three keys: "searchResult", an array
 * of OrderListItemEntity handled by that type's adapter; "gatedLaunch", a VersionedConfig object;
 * and "orderListHideColumn", an array of strings. Both read entry points lead into the
 * two-argument read. That method loads whatever fields it can, logs type mismatches and bad items
 * through JsonErrorLogger, and skips unknown keys. The fields are not treated alike: the order
 * list always starts empty, while the config and the column list are only assigned when their key
 * holds a usable value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.common.entity.GrayEntity_TypeAdapter;

import app.merchant.config.VersionedConfig;
import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

@JsonClass(
		nullRule = 0,
		nullable = false
)
@Keep
public final class OrderSearchResultEntity_TypeAdapter extends NullableTypeAdapter<OrderListResult> {
    private StringBuilder sb;
    private static final String TAG = "OrderSearchResultEntity_TypeAdapterTAG";

    /**
     * Nullable entry point: passing fromJson=true makes a value that is not a readable object come
     * back as null.
     */
    @Override
    public OrderListResult readNullable(JsonReader in) throws IOException {
        return read(in,true);
    }

    /**
     * Plain entry point: passing false means a broken object still yields an instance, possibly
     * only partly filled.
     */
    @Override
    public OrderListResult read(JsonReader in) throws IOException {
        return read(in,false);
    }

    @Override
    public void write(JsonWriter out, OrderListResult value) throws IOException {
        // A null result is written as JSON null.
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // Each field is written only when it is non-null, in the fixed order searchResult,
            // gatedLaunch, orderListHideColumn. The JSON keys differ from the Java field names,
            // and read must match these same strings.
            if (value.orderList != null) {
                out.name("searchResult").beginArray();
                TypeAdapter<OrderListItemEntity> namedAdapter1 = JsonParser2.getAdapter(OrderListItemEntity.class);

                for(int i1 = 0; i1 < value.orderList.size(); ++i1) {
                    namedAdapter1.write(out, value.orderList.get(i1));
                }

                out.endArray();
            }

            if (value.gatedLaunch != null) {
                out.name("gatedLaunch");
                // The config is handed whole to the VersionedConfig adapter, which decides its
                // shape.
                TypeAdapter<VersionedConfig> namedAdapter1 = JsonParser2.getAdapter(VersionedConfig.class);
                namedAdapter1.write(out, value.gatedLaunch);
            }

            if (value.hiddenColumns != null) {
                out.name("orderListHideColumn").beginArray();
                // Entries are written as JSON strings in iteration order, and Gson's JsonWriter
                // writes a null entry as JSON null.
                Iterator iterator = value.hiddenColumns.iterator();

                while(iterator.hasNext()) {
                    String column = (String)iterator.next();
                    out.value(column);
                }

                out.endArray();
            }

            out.endObject();
        }
    }

    // On a broken object the value is skipped; the nullable form then yields null, the other the partly read instance.
    @Override
    public OrderListResult read(JsonReader reader, boolean fromJson) throws IOException {
        // Only the order list is created up front. gatedLaunch and hiddenColumns are left as the
        // new instance has them until their key is read, so a null reader returns a result whose
        // only set field is the empty list.
        OrderListResult valueInst = new OrderListResult();

        valueInst.orderList = new ArrayList();
        TypeAdapter<OrderListItemEntity> namedAdapter1 = (TypeAdapter) JsonParser2.getAdapter(OrderListItemEntity.class);
        TypeAdapter<VersionedConfig> namedAdapter2 = (TypeAdapter) JsonParser2.getAdapter(VersionedConfig.class);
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

        // The body returns on every path, so the loop runs once. Its catch handles failures
        // outside a single field's own try, such as an error while reading a name or closing the
        // object.
        while(true) {
            try {
                while(reader.hasNext()) {
                    String name = reader.nextName();
                    int i = -1;
                    // Keys are matched by String.hashCode and then confirmed with equals, so an
                    // unknown key that collides on the hash keeps i = -1 and is skipped.
                    switch(name.hashCode()) {
                        case -740426228:
                            if (name.equals("gatedLaunch")) {
                                i = 1;
                            }
                            break;
                        case 77872101:
                            if (name.equals("searchResult")) {
                                i = 0;
                            }
                            break;
                        case 2023716196:
                            if (name.equals("orderListHideColumn")) {
                                i = 2;
                            }
                    }

                    switch(i) {
                        case 0:
                            try {
                                JsonToken t = reader.peek();
                                // Unlike the other two keys, a null searchResult is logged as an
                                // error. Either way, the list keeps what it already held.
                                if (t == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.searchResult\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (t == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();

                                    // Items are appended to the list created up front, so a
                                    // repeated searchResult key adds to the earlier items instead
                                    // of replacing them.
                                    while(reader.hasNext()) {
                                        try {
                                            OrderListItemEntity item = namedAdapter1.read(reader);
                                            valueInst.orderList.add(item);
                                        } catch (Exception itemError) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.searchResult\n" + itemError.getMessage());
                                            reader.skipValue();
                                        }
                                    }

                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.searchResult\nExpected JSONArray but was " + t);
                                    reader.skipValue();
                                }
                            } catch (Exception fieldError) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.searchResult\n" + fieldError.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                JsonToken t = reader.peek();
                                // A null gatedLaunch is accepted silently and leaves the field
                                // unchanged, so a later null does not clear a config read earlier.
                                if (t == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (t == JsonToken.BEGIN_OBJECT) {
                                    // The config is read through GrayEntity_TypeAdapter's nullable
                                    // entry point, and the cast relies on JsonParser2 returning
                                    // that adapter class for VersionedConfig.
                                    VersionedConfig config = ((GrayEntity_TypeAdapter) namedAdapter2).readNullable(reader);
                                    valueInst.gatedLaunch = config;
                                } else {
                                    // Anything other than an object or null, for example an array,
                                    // is logged with its token type and skipped.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.gatedLaunch\nExpected JSONObject but was " + t);
                                    reader.skipValue();
                                }
                            } catch (Exception fieldError) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.gatedLaunch\n" + fieldError.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                JsonToken t = reader.peek();
                                // A null column list is accepted silently and leaves the field as
                                // it was.
                                if (t == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (t == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    // The list is created anew on each occurrence, so unlike
                                    // searchResult a repeated orderListHideColumn key replaces the
                                    // earlier columns: ["a"] followed by ["b"] leaves ["b"].
                                    valueInst.hiddenColumns = new ArrayList();

                                    while(reader.hasNext()) {
                                        try {
                                            // Gson's nextString also accepts a number and returns
                                            // its text, so ["price", 3] gives "price" and "3". A
                                            // boolean or an object throws, is logged, and is then
                                            // skipped.
                                            valueInst.hiddenColumns.add(reader.nextString());
                                        } catch (Exception itemError) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.orderListHideColumn\n" + itemError.getMessage());
                                            reader.skipValue();
                                        }
                                    }

                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.orderListHideColumn\nExpected JSONArray but was " + t);
                                    reader.skipValue();
                                }
                            } catch (Exception fieldError) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSearchResultEntity.orderListHideColumn\n" + fieldError.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped without logging.
                        default:
                            reader.skipValue();
                    }
                }

                // Closing the object leaves the reader just past it, ready for the enclosing
                // parser.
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
