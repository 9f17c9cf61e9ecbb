/*
 * Converts OrderCallModel to and from a JSON object with two optional nested objects, "AXYBCall"
 * and "serviceCall". Each nested object is handed to the adapter that JsonParser2 returns for
 * OrderContactInfo or for OrderServiceInfo. read and readNullable both go through read(reader,
 * isNullable), and the two differ only in what they return when the object as a whole can't be
 * parsed: readNullable returns null, read returns the partly filled bean. A problem inside one
 * field is logged through JsonErrorLogger and only that value is skipped, so the other field can
 * still be read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderVirtualPhoneResultEntity_TypeAdapter extends NullableTypeAdapter<OrderCallModel> {

    private StringBuilder sb;

    private static final String TAG = "OrderVirtualPhoneResultEntity_TypeAdapterTAG";


    @Override
    public OrderCallModel readNullable(JsonReader reader) throws IOException {
        // Passing true means a failure at the object level returns null instead of a bean.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OrderCallModel origin) throws IOException {
        final OrderCallModel src = origin;
        // A null model is written as JSON null rather than as an empty object.
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null nested value is left out of the output completely, so reading the output back
        // never calls the setter for that field.
        if (src.getAxybCall() != null) {
            writer.name("AXYBCall");
            // The nested object is written by the adapter registered for OrderContactInfo, so its
            // inner keys come from that adapter and not from this class.
            JsonParser2.<OrderContactInfo>getAdapter(OrderContactInfo.class).write(writer, src.getAxybCall());
        }
        if (src.getServiceCall() != null) {
            writer.name("serviceCall");
            JsonParser2.<OrderServiceInfo>getAdapter(OrderServiceInfo.class).write(writer, src.getServiceCall());
        }
        writer.endObject();
    }

    @Override
    public OrderCallModel read(JsonReader reader) throws IOException {
        // Passing false means the caller gets a non-null bean even when parsing fails.
        return read(reader, false);
    }

    @Override
    public OrderCallModel read(JsonReader reader, boolean isNullable) throws IOException {

        // The bean is created before the null check, so a null reader gives an empty
        // OrderCallModel rather than null, even when called through readNullable.
        OrderCallModel bean = new OrderCallModel();
        // Both nested adapters are looked up once per call, before the loop, and reused for the
        // matching key.
        final TypeAdapter contactAdapter = JsonParser2.<OrderContactInfo>getAdapter(OrderContactInfo.class);
        final TypeAdapter serviceAdapter = JsonParser2.<OrderServiceInfo>getAdapter(OrderServiceInfo.class);
        if (reader == null) {
            return bean;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Keys are matched on their hash first and then confirmed with equals, because two
                // different names can share a hash. A key that hits a case label but fails equals
                // is skipped like an unknown key. Every branch ends in continue, so no case falls
                // through into the next.
                switch(key.hashCode()) {
                    case 720506878 : {
                        if (key.equals("AXYBCall")) {
                            try {
                                // Peeking first lets a JSON null be consumed quietly, which leaves
                                // the field unset. Any token other than an object is logged with
                                // its type and then skipped.
                                com.google.gson.stream.JsonToken token = reader.peek();
                                if (token == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else if (token == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                    // The looked-up adapter is cast to its concrete class so that
                                    // readNullable can be called. Any exception from the cast or
                                    // from the nested read lands in the catch below, which logs it
                                    // and skips the value.
                                    bean.setAxybCall(((AXYBPhoneInfoEntity_TypeAdapter) contactAdapter).readNullable(reader));
                                    continue;
                                }
                                else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderVirtualPhoneResultEntity.AXYBCall\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                    continue;
                                }
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderVirtualPhoneResultEntity.AXYBCall\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    case -1928899917 : {
                        if (key.equals("serviceCall")) {
                            try {
                                com.google.gson.stream.JsonToken token = reader.peek();
                                if (token == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else if (token == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                    bean.setServiceCall(((CustomerServicePhoneInfoEntity_TypeAdapter) serviceAdapter).readNullable(reader));
                                    continue;
                                }
                                else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderVirtualPhoneResultEntity.serviceCall\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                    continue;
                                }
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderVirtualPhoneResultEntity.serviceCall\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input don't affect the result.
                    default : {
                        reader.skipValue();
                        continue;
                    }
                }
            }
            // This line is reached only after every member has been consumed. An exception earlier
            // in the block, including one from beginObject when the input isn't an object, jumps
            // to the catch below.
            reader.endObject();
        }
        catch(Exception ex) {
            // On failure the reader is moved past the current value. readNullable then returns
            // null, while read falls through and returns the bean with whatever fields were set
            // before the failure.
            if (isNullable) {
                reader.skipValue();
                return null;
            }
            else {
                reader.skipValue();
            }
        }
        return bean;
    }

}
