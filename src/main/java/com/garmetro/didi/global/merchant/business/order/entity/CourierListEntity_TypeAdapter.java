/*
 * Converts CourierListEntity to and from JSON with Gson's streaming reader and writer, and hands
 * each courier object to the RiderBasicEntity adapter that JsonParser2.getAdapter supplies.
 * Reading starts from defaults: an empty courier list, a current courier taken from that adapter
 * and an empty link. It then overwrites them field by field, so a malformed field is logged
 * through JsonErrorLogger and skipped without failing the rest. Both public read methods funnel
 * into read(reader, nullable), and the flag only changes what is returned when the enclosing
 * object itself cannot be parsed.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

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
import java.util.List;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class CourierListEntity_TypeAdapter extends NullableTypeAdapter<CourierListEntity> {

    private static final String TAG = "CourierListEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, CourierListEntity value) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        List<RiderBasicEntity> courierList = value.getCouriers();
        // The courierList key is written only for a non-null list, so a null list is left out
        // entirely and a later read of this output falls back to the empty-list default.
        if (courierList != null) {
            writer.name("courierList");
            writer.beginArray();
            TypeAdapter<RiderBasicEntity> courierListItemTypeAdapter = JsonParser2.getAdapter(RiderBasicEntity.class);
            for (RiderBasicEntity item : courierList) {
                courierListItemTypeAdapter.write(writer, item);
            }
            writer.endArray();
        }

        // curCourier is likewise left out when null, while courierLink below is always written.
        RiderBasicEntity currentCourier = value.getCurrentCourier();
        if (currentCourier != null) {
            writer.name("curCourier");
            TypeAdapter<RiderBasicEntity> currentCourierTypeAdapter = JsonParser2.getAdapter(RiderBasicEntity.class);
            currentCourierTypeAdapter.write(writer, value.getCurrentCourier());
        }

        writer.name("courierLink");
        writer.value(value.getCourierLink());
        writer.endObject();
    }

    @Override
    public CourierListEntity readNullable(JsonReader reader) throws IOException {
        // Returns null when the object cannot be parsed, through the catch at the end of
        // read(reader, nullable).
        return read(reader, true);
    }

    @Override
    public CourierListEntity read(JsonReader reader) throws IOException {
        // Does not return null: when parsing fails it still returns the entity filled with
        // defaults.
        return read(reader, false);
    }

    @Override
    public CourierListEntity read(JsonReader reader, boolean nullable) throws IOException {
        CourierListEntity entity = new CourierListEntity();
        // Defaults are set before any token is read, so a missing, null or mistyped field leaves a
        // usable value instead of null.
        entity.setCouriers(new ArrayList<RiderBasicEntity>());
        TypeAdapter<RiderBasicEntity> courierListItemTypeAdapter = JsonParser2.getAdapter(RiderBasicEntity.class);
        TypeAdapter<RiderBasicEntity> currentCourierTypeAdapter = JsonParser2.getAdapter(RiderBasicEntity.class);
        // the adapter's value for a missing object serves as the default
        entity.setCurrentCourier(currentCourierTypeAdapter.read(null));
        entity.setCourierLink("");
        // With a null reader, parsing is skipped and the defaults are returned as they are.
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Key matching is exact and case-sensitive, and unknown keys reach the default
                    // branch, where skipValue consumes the whole value, nested content included.
                    switch (name) {
                        case "courierList":
                            try {
                                JsonToken token0 = reader.peek();
                                // An explicit null is logged as an error but leaves the empty list
                                // in place, so {"courierList":null} yields zero couriers.
                                if (token0 == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.courierList\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else {
                                    // A scalar or object in place of the array is consumed by
                                    // skipValue so that the next key lines up.
                                    if (token0 != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.courierList\nExpected JSONArray but was "+token0);
                                        reader.skipValue();
                                    } else {
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            try {
                                                // An element that throws is logged and skipValue is
                                                // called, then the loop moves on to the next
                                                // element, so one bad courier does not drop the
                                                // others.
                                                entity.getCouriers().add(courierListItemTypeAdapter.read(reader));
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.courierList\n"+e.getMessage());
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endArray();
                                    }
                                }
                            } catch (Exception e) {
                                // A failure outside the per-item catch, such as at beginArray or
                                // endArray, is logged with its message and the value is skipped.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.courierList\n"+e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "curCourier":
                            try {
                                JsonToken token1 = reader.peek();
                                // Unlike courierLink, a null curCourier is reported as an error,
                                // and the default current courier stays.
                                if (token1 == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.curCourier\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else {
                                    // Only an object is passed to the adapter, so "curCourier":5
                                    // is logged as NUMBER and skipped.
                                    if (token1 == JsonToken.BEGIN_OBJECT) {
                                        entity.setCurrentCourier(currentCourierTypeAdapter.read(reader));
                                    } else {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.curCourier\nExpected JSONObject but was "+token1);
                                        reader.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.curCourier\n"+e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "courierLink":
                            try {
                                // A null link is accepted without logging and keeps the
                                // empty-string default, and a number is stored as its text because
                                // nextString accepts numbers.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    entity.setCourierLink(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CourierListEntity.courierLink\n"+e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }

                // endObject consumes the closing brace once every key has been handled.
                reader.endObject();
            } catch (Exception e) {
                // After a structural failure, such as an array where the object should be,
                // readNullable gets null and read gets the entity with its defaults plus any
                // fields set before the failure.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return entity;
    }
}
