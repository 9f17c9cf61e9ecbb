/*
 * Converts DeliverySettingEntity objects to and from JSON using Gson's streaming reader and
 * writer, as a NullableTypeAdapter. Both read entry points go through read(reader, isNull). That
 * method fills a new object with defaults and then overwrites each field as its key turns up. A
 * value that cannot be read is logged and skipped, so one bad field does not stop the rest from
 * being read. Elements of enableTimeList go through the DeliveryTimeEntity adapter that
 * JsonParser2 returns, in both directions, and both directions use the same key names, including
 * isAllday for the allday field.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class DeliveryRangeListEntity_TypeAdapter extends NullableTypeAdapter<DeliverySettingEntity> {

    private StringBuilder sb;

    private static final String TAG = "DeliveryRangeListEntity_TypeAdapterTAG";

    /**
     * Plain entry point: if the object as a whole cannot be read, the caller gets the
     * default-filled instance, never null.
     */
    @Override
    public DeliverySettingEntity read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Nullable entry point: the parsing is the same as in read, but when the object as a whole
     * cannot be read the result is null.
     */
    @Override
    public DeliverySettingEntity readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Writes the keys in a fixed order, and a null value becomes JSON null. The scalar keys are
     * always written, and a null string field comes out as JSON null through JsonWriter.value. The
     * two lists are left out entirely when null, and read then turns a missing list into an empty
     * one.
     */
    @Override
    public void write(final JsonWriter writer, final DeliverySettingEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("price").value(value.price);
        writer.name("displayPrice").value(value.displayPrice);
        writer.name("avgDeliveryEta").value(value.avgDeliveryEta);
        if (value.enableTimeList != null) {
            writer.name("enableTimeList");
            writer.beginArray();
            // The adapter is looked up on each write call, and every element is handed to it as
            // is, including null elements.
            TypeAdapter<DeliveryTimeEntity> typeAdapterenableTimeList = JsonParser2.getAdapter(DeliveryTimeEntity.class);
            for (DeliveryTimeEntity item : value.enableTimeList) {
                typeAdapterenableTimeList.write(writer, item);
            }
            writer.endArray();
        }
        if (value.areaIdList != null) {
            writer.name("areaIdList");
            writer.beginArray();
            for (String item : value.areaIdList) {
                writer.value(item);
            }
            writer.endArray();
        }
        // The key is isAllday, which is the same key read() matches, not the field name allday.
        writer.name("isAllday").value(value.allday);
        writer.name("allowEdit").value(value.allowEdit);
        writer.name("radius").value(value.radius);
        writer.name("displayEta").value(value.displayEta);
        writer.name("displayEnableTimes").value(value.displayEnableTimes);
        writer.name("radiusDisplay").value(value.radiusDisplay);
        writer.endObject();
    }

    /**
     * When reader is null, no parsing happens and the all-default instance is returned even for
     * readNullable. The isNull flag matters only when reading the object as a whole fails.
     */
    @Override
    public DeliverySettingEntity read(final JsonReader reader, boolean isNull) throws IOException {
        // Defaults come first. Any key that is missing, null or unreadable leaves its default in
        // place, so strings and lists returned from here are not null. For example, {"price":5}
        // yields price 5, displayPrice "", both lists empty and both flags false.
        DeliverySettingEntity target = new DeliverySettingEntity();
        target.price = 0;
        target.displayPrice = "";
        target.avgDeliveryEta = 0;
        target.enableTimeList = new ArrayList<>();
        // The adapter is fetched once per call and reused for every element of enableTimeList.
        final TypeAdapter<DeliveryTimeEntity> typeAdapterenableTimeList = JsonParser2.getAdapter(DeliveryTimeEntity.class);
        target.areaIdList = new ArrayList<>();
        target.allday = false;
        target.allowEdit = false;
        target.radius = 0;
        target.displayEta = "";
        target.displayEnableTimes = "";
        target.radiusDisplay = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Dispatches on the String hash of the key and then confirms with equals,
                    // because different strings can share a hash. A key whose hash matches but
                    // whose text differs falls through to skipValue, the same as an unknown key.
                    // The last occurrence of a repeated scalar key wins, while a repeated list key
                    // appends to the same list.
                    switch (name.hashCode()) {
                        case -1733714002:
                            if (name.equals("enableTimeList")) {
                                try {
                                    // A null array is logged and consumed, and the list stays
                                    // empty rather than null.
                                    if (reader.peek() == JsonToken.NULL) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.enableTimeList\nExpected JSONArray but was JsonToken.NULL");
                                        reader.nextNull();
                                        break;
                                    } else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.enableTimeList\nExpected JSONArray but was " + reader.peek().toString());
                                        reader.skipValue();
                                        break;
                                    } else {
                                        reader.beginArray();
                                    }
                                    // Each element is read on its own. A failing element is logged
                                    // and skipped, so the elements after it are still added.
                                    while (reader.hasNext()) {
                                        try {
                                            DeliveryTimeEntity _item = typeAdapterenableTimeList.read(reader);
                                            target.enableTimeList.add(_item);
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.enableTimeList\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } catch (Exception e) {
                                    // Covers failures outside the per-element catch, such as at
                                    // endArray. The value is skipped so the key loop can go on.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.enableTimeList\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case -1335272496:
                            if (name.equals("radiusDisplay")) {
                                try {
                                    // A JSON null is consumed and the field keeps its default
                                    // empty string. The same holds for the other string fields.
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    } else {
                                        target.radiusDisplay = reader.nextString();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.radiusDisplay\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case -938578798:
                            if (name.equals("radius")) {
                                try {
                                    // Integer fields have no null check. On null, 1.5 or "abc",
                                    // nextInt throws, the catch logs the error and skips the
                                    // value, and radius stays 0. Gson's nextInt does accept a
                                    // quoted whole number such as "12".
                                    target.radius = reader.nextInt();
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.radius\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case -925722932:
                            if (name.equals("avgDeliveryEta")) {
                                try {
                                    // Same integer handling as radius: an unreadable value leaves
                                    // avgDeliveryEta at 0.
                                    target.avgDeliveryEta = reader.nextInt();
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.avgDeliveryEta\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case -914544272:
                            if (name.equals("displayEta")) {
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    } else {
                                        target.displayEta = reader.nextString();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.displayEta\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case -740848603:
                            if (name.equals("isAllday")) {
                                try {
                                    // Three encodings are accepted. A string goes through
                                    // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives
                                    // false. A number counts as true when it is non-zero, so 2
                                    // gives true and 0 gives false, while 0.5 makes nextInt throw
                                    // and is logged. Anything else goes to nextBoolean, and null
                                    // keeps false.
                                    JsonToken jsonToken = reader.peek();
                                    if (jsonToken == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    }
                                    if (jsonToken == JsonToken.STRING) {
                                        target.allday = Boolean.parseBoolean(reader.nextString());
                                        break;
                                    }
                                    if (jsonToken == JsonToken.NUMBER) {
                                        target.allday = reader.nextInt() != 0;
                                        break;
                                    } else {
                                        target.allday = reader.nextBoolean();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.isAllday\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case -587543199:
                            if (name.equals("displayEnableTimes")) {
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    } else {
                                        target.displayEnableTimes = reader.nextString();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.displayEnableTimes\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case 106934601:
                            if (name.equals("price")) {
                                try {
                                    // Same integer handling as radius, so an unreadable price
                                    // stays 0.
                                    target.price = reader.nextInt();
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.price\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case 371570931:
                            if (name.equals("allowEdit")) {
                                try {
                                    // Same three-way boolean decoding as isAllday, with allowEdit
                                    // defaulting to false.
                                    JsonToken jsonToken = reader.peek();
                                    if (jsonToken == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    }
                                    if (jsonToken == JsonToken.STRING) {
                                        target.allowEdit = Boolean.parseBoolean(reader.nextString());
                                        break;
                                    }
                                    if (jsonToken == JsonToken.NUMBER) {
                                        target.allowEdit = reader.nextInt() != 0;
                                        break;
                                    } else {
                                        target.allowEdit = reader.nextBoolean();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.allowEdit\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case 530025286:
                            if (name.equals("areaIdList")) {
                                try {
                                    // Null and non-array values are handled as for enableTimeList,
                                    // and the list stays empty.
                                    if (reader.peek() == JsonToken.NULL) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.areaIdList\nExpected JSONArray but was JsonToken.NULL");
                                        reader.nextNull();
                                        break;
                                    } else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.areaIdList\nExpected JSONArray but was " + reader.peek().toString());
                                        reader.skipValue();
                                        break;
                                    } else {
                                        reader.beginArray();
                                    }
                                    while (reader.hasNext()) {
                                        try {
                                            // nextString also accepts numbers, so [7,"8"] yields
                                            // "7" and "8". A null or nested element throws, is
                                            // logged and skipped, and is left out of the list.
                                            String _item = reader.nextString();
                                            target.areaIdList.add(_item);
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.areaIdList\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.areaIdList\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case 1601360295:
                            if (name.equals("displayPrice")) {
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    } else {
                                        target.displayPrice = reader.nextString();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRangeListEntity.displayPrice\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        // An unknown key is skipped together with its whole value, however deeply
                        // nested.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace so the caller's reader is left just past this object.
                reader.endObject();
            } catch (Exception e) {
                // Reached when reading fails outside the per-field catches, for example when the
                // value is null or an array and beginObject throws. The value is skipped so the
                // caller's reader stays in step. readNullable then gets null, and read gets
                // target, including any fields set before the failure.
                if (isNull) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return target;
    }

}
