/*
 * Converts discount activity items to and from JSON with Gson's streaming API. Writing emits every
 * scalar field and each time offset object that is set. Reading fills a new entity with defaults
 * and then overwrites them with the matching keys. Reading is tolerant field by field: a bad or
 * wrong-typed value is logged through JsonErrorLogger and skipped, so the rest of the object still
 * parses. Both read entry points lead into read(reader, fromField), and the three nested time
 * offset fields are handled by the adapter JsonParser2 returns for TimeOffsetInfoEntity.
 */
package com.garmetro.didi.global.merchant.business.account.activity.common;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import discountactivity.DiscountActivityItemEntity;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class DiscountActivityItemEntity_TypeAdapter extends NullableTypeAdapter<DiscountActivityItemEntity> {
    private StringBuilder sb;
    private static final String TAG = "DiscountActivityItemEntity_TypeAdapterTAG";

    /**
     * Nullable entry point: fromField is true, so a failure that escapes the per-field handlers
     * returns null rather than a partly filled item.
     */
    @Override
    public DiscountActivityItemEntity readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null item becomes a JSON null; otherwise one object is written with keys in a fixed order,
     * though reading matches keys by name, so the order is not needed to read it back.
     */
    @Override
    public void write (final JsonWriter writer, final DiscountActivityItemEntity item) throws IOException {
        if (item == null) {
            writer.nullValue();

            return;
        }

        writer.beginObject();
        // Scalar fields are written without a null check, each through the JsonWriter.value
        // overload for its type.
        writer.name("actName").value(item.actName);
        writer.name("actImg").value(item.actImg);
        writer.name("disCountRate").value(item.disCountRate);
        writer.name("actId").value(item.actId);
        writer.name("itemID").value(item.itemID);
        writer.name("shopID").value(item.shopID);
        writer.name("price").value(item.price);
        writer.name("origPrice").value(item.origPrice);
        writer.name("stock").value(item.stock);
        writer.name("platformSubsidyType").value(item.platformSubsidyType);
        writer.name("customerSubsidyType").value(item.customerSubsidyType);
        writer.name("platformSubsidy").value(item.platformSubsidy);
        writer.name("status").value(item.status);
        // Each time offset object is written only when set, so a null one drops its key entirely
        // instead of writing a null; the object itself is serialized by the TimeOffsetInfoEntity
        // adapter.
        if (item.startTimeOffsetInfo != null) {
            writer.name("startTimeOffsetInfo");
            TypeAdapter<TimeOffsetInfoEntity> adapter0 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
            adapter0.write(writer, item.startTimeOffsetInfo);
        }
        if (item.endTimeOffsetInfo != null) {
            writer.name("endTimeOffsetInfo");
            TypeAdapter<TimeOffsetInfoEntity> adapter1 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
            adapter1.write(writer, item.endTimeOffsetInfo);
        }
        if (item.createTimeOffsetInfo != null) {
            writer.name("createTimeOffsetInfo");
            TypeAdapter<TimeOffsetInfoEntity> adapter2 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
            adapter2.write(writer, item.createTimeOffsetInfo);
        }
        writer.name("dayStock").value(item.dayStock);
        writer.name("maxOrderSale").value(item.maxOrderSale);
        writer.endObject();
    }

    /**
     * Plain Gson entry point: fromField is false, so even when the object cannot be fully parsed
     * the caller gets the item with whatever fields were read before the failure.
     */
    @Override
    public DiscountActivityItemEntity read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Builds a fresh item and gives every field a default, then overwrites the defaults with the
     * matching keys in the JSON object; unlisted keys are skipped, and a repeated key keeps its
     * last readable value.
     */
    @Override
    public DiscountActivityItemEntity read (final JsonReader reader, final boolean fromField) throws IOException {
        final DiscountActivityItemEntity item = new DiscountActivityItemEntity();
        // Strings default to empty and numbers to -1, and these stay in place for any key that is
        // absent or unreadable, e.g. {} yields empty strings and -1 in every numeric field.
        item.actName = "";
        item.actImg = "";
        item.disCountRate = "";
        item.actId = "";
        item.itemID = "";
        item.shopID = "";
        item.price = -1L;
        item.origPrice = -1L;
        item.stock = -1;
        item.platformSubsidyType = -1;
        item.customerSubsidyType = -1;
        item.platformSubsidy = -1;
        item.status = -1;
        // The nested fields start as whatever the TimeOffsetInfoEntity adapter returns for a null
        // reader. The same three adapter instances are reused in the loop below to parse those
        // objects when they are present.
        TypeAdapter<TimeOffsetInfoEntity> adapter0 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        item.startTimeOffsetInfo = adapter0.read(null);
        TypeAdapter<TimeOffsetInfoEntity> adapter1 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        item.endTimeOffsetInfo = adapter1.read(null);
        TypeAdapter<TimeOffsetInfoEntity> adapter2 = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        item.createTimeOffsetInfo = adapter2.read(null);
        item.dayStock = -1;
        item.maxOrderSale = -1;

        // With no reader the defaults alone are returned, so read(null) gives a fully defaulted
        // item.
        if (reader == null) {
            return item;
        }

        try {
            reader.beginObject();

            while (reader.hasNext()) {
                final String nextName = reader.nextName();

                // Each case has its own try, so one bad value is logged and skipped without ending
                // the loop; the outer catch deals with failures outside a single value, such as
                // input that does not start with an object.
                switch (nextName) {
                    case "actName"                 : {
                        try {
                            // A JSON null is consumed and the field keeps its empty-string
                            // default. Any other token goes to nextString, which in Gson also
                            // accepts a number and returns its text, so "actName": 12 gives "12".
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();

                                break;
                            }

                            item.actName = reader.nextString();
                        } catch(Exception e) {
                            // An object or array makes nextString throw; the catch logs the
                            // field's full name with the message, and skipValue discards the whole
                            // value so the next name lines up.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.actName\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "actImg"                  : {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();

                                break;
                            }

                            item.actImg = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.actImg\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "disCountRate"            : {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();

                                break;
                            }

                            item.disCountRate = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.disCountRate\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "actId"                   : {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();

                                break;
                            }

                            // A numeric id sent as a JSON number is stored as its text, e.g. 501
                            // becomes "501".
                            item.actId = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.actId\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "itemID"                  : {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();

                                break;
                            }

                            item.itemID = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.itemID\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "shopID"                  : {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();

                                break;
                            }

                            item.shopID = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.shopID\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "price"                   : {
                        try {
                            // Numeric fields have no null check: a JSON null or a non-numeric
                            // string makes nextLong throw, so the error is logged, the value is
                            // skipped and price stays -1. A quoted number such as "25" is still
                            // read as 25 by Gson.
                            item.price = reader.nextLong();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.price\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "origPrice"               : {
                        try {
                            // Read independently of price, so if one of the two fails the other
                            // keeps its parsed value.
                            item.origPrice = reader.nextLong();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.origPrice\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "stock"                   : {
                        try {
                            // nextInt rejects values with a fraction or outside int range, e.g.
                            // 2.5 or 3000000000; these are logged and skipped, leaving stock at
                            // -1.
                            item.stock = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.stock\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "platformSubsidyType"     : {
                        try {
                            item.platformSubsidyType = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.platformSubsidyType\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "customerSubsidyType"     : {
                        try {
                            item.customerSubsidyType = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.customerSubsidyType\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "platformSubsidy"         : {
                        try {
                            item.platformSubsidy = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.platformSubsidy\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "status"                  : {
                        try {
                            item.status = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.status\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "startTimeOffsetInfo"     : {
                        try {
                            // Nested objects branch on the next token. A null is logged as an
                            // error, but the default set above stays. An object is parsed by
                            // adapter0. Any other token is logged with its type and skipped.
                            final JsonToken token0 = reader.peek();

                            if (token0 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.startTimeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token0 == JsonToken.BEGIN_OBJECT) {
                                // The parsed object replaces the default only when read returns;
                                // if it throws, the field keeps the default and the catch below
                                // logs the message.
                                item.startTimeOffsetInfo = adapter0.read(reader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.startTimeOffsetInfo\nExpected JSONObject but was " + token0);
                                reader.skipValue();
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.startTimeOffsetInfo\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    // Handled exactly like startTimeOffsetInfo, but through adapter1 and with its
                    // own field name in the log messages.
                    case "endTimeOffsetInfo"       : {
                        try {
                            final JsonToken token1 = reader.peek();

                            if (token1 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.endTimeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token1 == JsonToken.BEGIN_OBJECT) {
                                item.endTimeOffsetInfo = adapter1.read(reader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.endTimeOffsetInfo\nExpected JSONObject but was " + token1);
                                reader.skipValue();
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.endTimeOffsetInfo\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "createTimeOffsetInfo"    : {
                        try {
                            final JsonToken token2 = reader.peek();

                            if (token2 == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.createTimeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token2 == JsonToken.BEGIN_OBJECT) {
                                item.createTimeOffsetInfo = adapter2.read(reader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.createTimeOffsetInfo\nExpected JSONObject but was " + token2);
                                reader.skipValue();
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.createTimeOffsetInfo\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    // dayStock and maxOrderSale follow the same int rules as stock, including -1
                    // when absent, null or out of range.
                    case "dayStock"                : {
                        try {
                            item.dayStock = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.dayStock\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    case "maxOrderSale"            : {
                        try {
                            item.maxOrderSale = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.activity.common.DiscountActivityItemEntity.maxOrderSale\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;
                    }
                    // Unknown keys are skipped whole, including any nested object or array, so
                    // extra keys do not break parsing.
                    default : reader.skipValue();
                }
            }

            // endObject moves the reader past this object's closing brace, so an enclosing array
            // or object can continue reading.
            reader.endObject();
        } catch (Exception e) {
            // A failure reaching here gives null on the nullable path and the partly filled item
            // otherwise; in both cases skipValue is called to move past the rest of the value.
            if (fromField) {
                reader.skipValue();

                return null;
            }

            reader.skipValue();
        }

        return item;
    }
}
