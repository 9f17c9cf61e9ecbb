/*
 * Converts between JSON objects and OrderCustomerInfoEntity using Gson's streaming reader and
 * writer. write emits the fields one by one and hands the nested whatsApp object and each tags
 * element to adapters looked up from JsonParser2. read first fills a new instance with defaults,
 * then walks the object's keys. For each key it stores the value, keeps the default on JSON null,
 * or logs through JsonErrorLogger and skips the value, so one bad field does not abort the whole
 * object. readNullable and read(reader) both go through read(reader, isProxy) and differ only in
 * what a failure outside the per-field handlers returns.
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
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderCustomerInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderCustomerInfoEntity> {
    private static final String TAG = "OrderCustomerInfoEntity_TypeAdapterTAG";
    private StringBuilder stringBuilder;

    /**
     * Proxy mode: if the object cannot be read as a whole, the caller gets null instead of a
     * partly filled instance.
     */
    @Override
    public OrderCustomerInfoEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null entity becomes a JSON null. Plain fields are passed to the writer even when they are
     * null, whereas whatsApp and tags are left out entirely when null. When such output is read
     * back, those keys are absent and the fields keep what read sets up front.
     */
    @Override
    public void write(JsonWriter writer, OrderCustomerInfoEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("uid").value(value.uid);
        writer.name("address").value(value.address);
        writer.name("privacyPrompt").value(value.privacyPrompt);
        if (value.whatsApp != null) {
            writer.name("whatsApp");
            // The nested adapter writes the object at the current position, right after the name
            // just emitted.
            JsonParser2.getAdapter(OrderCustomerWhatsappEntity.class).write(writer, value.whatsApp);
        }
        writer.name("name").value(value.name);
        writer.name("calling_code").value(value.callingCode);
        writer.name("country_id").value(value.countryId);
        writer.name("shopPhone").value(value.shopPhone);
        writer.name("phone").value(value.phone);
        writer.name("telephone").value(value.telephone);
        writer.name("tips").value(value.tips);
        writer.name("onCall").value(value.onCall);
        writer.name("locator").value(value.locator);
        if (value.tags != null) {
            writer.name("tags").beginArray();
            // Looked up once and reused for every element, so an empty list still produces [].
            TypeAdapter<OrderTagEntity2> adapter = JsonParser2.getAdapter(OrderTagEntity2.class);
            for (OrderTagEntity2 element : value.tags) {
                adapter.write(writer, element);
            }
            writer.endArray();
        }
        writer.name("formatPhone").value(value.formatPhone);
        writer.endObject();
    }

    /**
     * Builds the result in two phases: defaults first, then overrides from the JSON. Keys may come
     * in any order. A repeated key overwrites the earlier value, because each case simply assigns.
     * isProxy only matters in the final catch.
     */
    @Override
    public OrderCustomerInfoEntity read(JsonReader reader, boolean isProxy) throws IOException {
        OrderCustomerInfoEntity instance = new OrderCustomerInfoEntity();
        // Most strings start as "", so a missing or null key leaves empty text rather than null.
        // address and privacyPrompt get no default here and keep whatever a new
        // OrderCustomerInfoEntity holds.
        instance.uid = "";
        // The nested adapter is asked for a value with a null reader, so whatsApp holds that
        // adapter's no-input result even when the key never appears. The same adapter instance is
        // reused below when the key is present.
        TypeAdapter<OrderCustomerWhatsappEntity> whatsApp = JsonParser2.getAdapter(OrderCustomerWhatsappEntity.class);
        instance.whatsApp = whatsApp.read(null);
        instance.name = "";
        instance.callingCode = "";
        instance.countryId = "";
        instance.shopPhone = "";
        instance.phone = "";
        instance.telephone = "";
        instance.tips = "";
        // onCall keeps -1 when the key is missing or its value cannot be read as an int.
        instance.onCall = -1;
        instance.locator = "";
        // The element adapter is fetched before parsing, while tags itself stays unassigned unless
        // a JSON array arrives.
        TypeAdapter<OrderTagEntity2> tags = JsonParser2.getAdapter(OrderTagEntity2.class);
        instance.formatPhone = "";
        // With a null reader, no parsing happens and the default-filled instance is returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Keys are matched exactly, so a key such as "callingCode" does not match
                    // "calling_code"; it falls to the default case and is skipped.
                    switch (reader.nextName()) {
                        case "uid":
                            try {
                                // A JSON null is consumed but not stored, so null never replaces
                                // the default; for example {"uid":null} leaves uid as "". Any
                                // other token goes to nextString, which reads a number as its text
                                // (123 becomes "123") but throws for an object or array.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.uid = reader.nextString();
                                }
                            } catch (Exception e) {
                                // Logs the fully qualified field name with the exception message,
                                // then skips the value so the loop continues with the next key.
                                // Every string field below follows the same pattern.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.uid\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "address":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.address = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.address\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "privacyPrompt":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.privacyPrompt = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.privacyPrompt\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // whatsApp accepts only an object. Unlike the string fields, a JSON null
                        // is logged as an error here; it is still consumed and leaves the value
                        // from the up-front read(null). Any other token, such as a string, is
                        // logged and skipped.
                        case "whatsApp":
                            try {
                                JsonToken token = reader.peek();
                                switch (token) {
                                    case NULL:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.whatsApp\nExpected JSONObject but was JsonToken.NULL");
                                        reader.nextNull();
                                        break;
                                    case BEGIN_OBJECT:
                                        instance.whatsApp = whatsApp.read(reader);
                                        break;
                                    default:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.whatsApp\nExpected JSONObject but was " + token);
                                        reader.skipValue();
                                        break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.whatsApp\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "name":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.name = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.name\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "calling_code":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.callingCode = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.calling_code\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "country_id":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.countryId = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.country_id\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopPhone":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.shopPhone = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.shopPhone\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "phone":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.phone = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.phone\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "telephone":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.telephone = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.telephone\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "tips":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.tips = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.tips\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "onCall":
                            // There is no null check here: nextInt on a null throws, the catch
                            // logs it, and skipValue consumes the null, so onCall stays -1. Gson's
                            // nextInt also accepts a numeric string such as "2", while a fraction
                            // such as 1.5 throws and is skipped the same way.
                            try {
                                instance.onCall = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.onCall\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "locator":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.locator = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.locator\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "tags":
                            try {
                                // A null array leaves tags unassigned, and any non-array token is
                                // logged and skipped.
                                JsonToken token = reader.peek();
                                switch (token) {
                                    case NULL:
                                        reader.nextNull();
                                        break;
                                    case BEGIN_ARRAY:
                                        reader.beginArray();
                                        // A fresh list is created each time the key appears, so a
                                        // later tags key replaces an earlier one, and [] gives an
                                        // empty, non-null list.
                                        instance.tags = new ArrayList<OrderTagEntity2>();
                                        while (reader.hasNext()) {
                                            // Each element is guarded separately. A failing
                                            // element is logged and skipped and the loop moves on,
                                            // so [good, bad, good] yields two entries.
                                            try {
                                                instance.tags.add(tags.read(reader));
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.tags\n" + e.getMessage());
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endArray();
                                        break;
                                    default:
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.tags\nExpected JSONArray but was " + token);
                                        reader.skipValue();
                                        break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.tags\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "formatPhone":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    instance.formatPhone = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity.formatPhone\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped whole, including any nested objects or arrays.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return instance;
            } catch (Exception e) {
                // Proxy callers such as readNullable get null. Plain read returns the instance
                // with whatever was filled before the failure, which is only the defaults if
                // beginObject failed.
                if (isProxy) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
                return instance;
            }
        }
        return instance;
    }

    @Override
    public OrderCustomerInfoEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
