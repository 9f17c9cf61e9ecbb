/*
 * Converts RiderAssignEntity to and from a JSON object holding two arrays, "assigned" and
 * "unassigned". Each array element is handled by the RiderItemEntity adapter obtained from
 * JsonParser2. Reading is lenient: both lists start empty, and a null or wrong-typed field or a
 * failing element is logged through JsonErrorLogger and passed over. Unknown names are skipped.
 * The two public read entry points differ only when the outer object cannot be read: readNullable
 * then returns null, and read returns the entity as filled so far.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Gson type adapter that logs malformed fields and skips them instead of failing.
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class BlockRiderInfoListEntity_TypeAdapter extends NullableTypeAdapter<RiderAssignEntity> {

    private static final String TAG = "BlockRiderInfoListEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter out, RiderAssignEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value.getAssigned() != null) {
            out.name("assigned");
            out.beginArray();
            final TypeAdapter<RiderItemEntity> RiderItemEntityTypeAdapter = JsonParser2.getAdapter(RiderItemEntity.class);
            for (final RiderItemEntity entity_variable : value.getAssigned()) {
                RiderItemEntityTypeAdapter.write(out, entity_variable);
            }
            out.endArray();
        }
        if (value.getUnassigned() != null) {
            out.name("unassigned");
            out.beginArray();
            final TypeAdapter<RiderItemEntity> RiderItemEntityTypeAdapter = JsonParser2.getAdapter(RiderItemEntity.class);
            for (final RiderItemEntity entity_variable : value.getUnassigned()) {
                RiderItemEntityTypeAdapter.write(out, entity_variable);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public RiderAssignEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public RiderAssignEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public RiderAssignEntity read(JsonReader in, boolean nullablePolicy) throws IOException {
        final RiderAssignEntity entity = new RiderAssignEntity();
        entity.setAssigned(new ArrayList<RiderItemEntity>());
        // The element adapters are fetched once per call and reused for every array element, even
        // before the null-reader check.
        final TypeAdapter<RiderItemEntity> RiderItemEntityTypeAdapter = JsonParser2.getAdapter(RiderItemEntity.class);
        entity.setUnassigned(new ArrayList<RiderItemEntity>());
        final TypeAdapter<RiderItemEntity> RiderItemEntityTypeAdapter2 = JsonParser2.getAdapter(RiderItemEntity.class);
        // A null reader returns the default entity with two empty lists, so callers can get a
        // blank instance by passing null.
        if (in == null) {
            return entity;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                // Each branch consumes exactly one value for its name, which keeps the reader on
                // the next name. A continue inside these switches resumes the outer while loop.
                switch (in.nextName()) {
                    case "assigned":
                        try {
                            // Peeking before beginArray separates the cases. A JSON null is
                            // consumed and logged. Any other non-array value is logged with its
                            // token type and skipped, for example "assigned": {} logs
                            // BEGIN_OBJECT. Either way the list stays empty.
                            switch (in.peek()) {
                                case NULL:
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.assigned\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                    continue;
                                case BEGIN_ARRAY:
                                    break;
                                default:
                                    String sb = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.assigned\nExpected JSONArray but was " +
                                            in.peek();
                                    JsonErrorLogger.logError(sb);
                                    in.skipValue();
                                    continue;
                            }
                            in.beginArray();
                            while (in.hasNext()) {
                                // A failing element is logged and the reader skips a value, so the
                                // list lacks that element while the loop carries on with the rest
                                // of the array.
                                try {
                                    entity.getAssigned().add(RiderItemEntityTypeAdapter.read(in));
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.assigned\n" + e.getMessage());
                                    in.skipValue();
                                }
                            }
                            in.endArray();
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.assigned\n" + e2.getMessage());
                            in.skipValue();
                            continue;
                        }
                        break;
                    // Same handling as "assigned", filling the second list through the second
                    // adapter reference.
                    case "unassigned":
                        try {
                            switch (in.peek()) {
                                case NULL:
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.unassigned\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                    continue;
                                case BEGIN_ARRAY:
                                    break;
                                default:
                                    String sb2 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.unassigned\nExpected JSONArray but was " +
                                            in.peek();
                                    JsonErrorLogger.logError(sb2);
                                    in.skipValue();
                                    continue;
                            }
                            in.beginArray();
                            while (in.hasNext()) {
                                try {
                                    entity.getUnassigned().add(RiderItemEntityTypeAdapter2.read(in));
                                } catch (Exception e3) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.unassigned\n" + e3.getMessage());
                                    in.skipValue();
                                }
                            }
                            in.endArray();
                        } catch (Exception e4) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BlockRiderInfoListEntity.unassigned\n" + e4.getMessage());
                            in.skipValue();
                            continue;
                        }
                        break;
                    // Any other name has its value skipped whole, nested content included.
                    default:
                        in.skipValue();
                        continue;
                }
            }
            in.endObject();
        } catch (Exception e5) {
            if (nullablePolicy) {
                in.skipValue();
                return null;
            }
            in.skipValue();
            return entity;
        }
        return entity;
    }
}
