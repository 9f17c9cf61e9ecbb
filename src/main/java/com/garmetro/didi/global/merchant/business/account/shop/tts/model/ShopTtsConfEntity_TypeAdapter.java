/*
 * Converts an OrderNotifyConfig to and from a JSON object whose twelve keys each hold an integer
 * setting for one kind of spoken notification. Reading starts from fixed defaults and overwrites
 * only the keys that are present and parse as integers, so partial or noisy JSON still gives a
 * usable config. Writing emits all twelve keys. The nullable flag decides whether a malformed
 * object becomes null or a config filled with defaults.
 */
package com.garmetro.didi.global.merchant.business.account.shop.tts.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import order.notify.OrderNotifyConfig;

import java.io.IOException;

/**
 * Kept under code shrinking, and tagged with its json2 null-handling settings.
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class ShopTtsConfEntity_TypeAdapter extends NullableTypeAdapter<OrderNotifyConfig> {
    private static final String TAG = "ShopTtsConfEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Entry point for callers that accept a missing value: when the object is malformed, this path
     * returns null instead of defaults.
     */
    @Override
    public OrderNotifyConfig readNullable(JsonReader reader) throws IOException {
        return this.read(reader, true);
    }

    /**
     * Writes every field unconditionally, including volumeEnhancement. The key names are the same
     * ones the read switch matches, so a written config reads back to the same integers.
     */
    @Override
    public void write(JsonWriter writer, OrderNotifyConfig config) throws IOException {
        // A null config becomes a JSON null. Reading that null back fails at beginObject, so read
        // returns null when nullable is true and a default config when it is false.
        if (config == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("newOrder").value(config.newOrder);
            writer.name("bizTime").value(config.bizTime);
            writer.name("urgeOrder").value(config.urgeOrder);
            writer.name("orderCancel").value(config.orderCancel);
            writer.name("deviceError").value(config.deviceError);
            writer.name("other").value(config.other);
            // The JSON key is deliverETA while the Java field is deliverEta. These two spellings
            // must stay paired here and in the read switch.
            writer.name("deliverETA").value(config.deliverEta);
            writer.name("riderArrived").value(config.riderArrived);
            writer.name("volumeEnhancement").value(config.volumeEnhancement);
            writer.name("onlineReminder").value(config.onlineReminder);
            writer.name("customerIMReminder").value(config.customerImReminder);
            writer.name("afterSaleAccumulation").value(config.afterSaleAccumulation);
            writer.endObject();
        }
    }

    @Override
    public OrderNotifyConfig read(JsonReader reader, boolean nullable) throws IOException {
        // Starts from defaults, so any key that is missing, or whose value fails to parse, keeps
        // the value set here. For example, an empty object {} gives newOrder 3, bizTime -1,
        // onlineReminder -2 and customerImReminder 1.
        OrderNotifyConfig config = new OrderNotifyConfig();
        config.newOrder = 3;
        config.bizTime = -1;
        config.urgeOrder = -1;
        config.orderCancel = -1;
        config.deviceError = -1;
        config.other = -1;
        config.deliverEta = 0;
        config.riderArrived = 0;
        config.volumeEnhancement = 0;
        config.onlineReminder = -2;
        config.customerImReminder = 1;
        config.afterSaleAccumulation = 1;
        // With a null reader nothing is parsed, and the default-filled config is returned even
        // when nullable is true.
        if (reader != null) {
            try {
                // Throws if the next token is not the start of an object, such as a JSON null or
                // an array. That sends control to the outer catch.
                reader.beginObject();
                while (reader.hasNext()) {
                    // Keys may come in any order. A repeated key overwrites the earlier value,
                    // since each case assigns without checking.
                    switch (reader.nextName()) {
                        case "newOrder":
                            // Each field is parsed in its own try, so one bad value does not abort
                            // the object. For {"newOrder":"abc","bizTime":5}, nextInt fails on
                            // newOrder: the error is logged, the value is skipped and newOrder
                            // keeps 3. Then bizTime becomes 5.
                            try {
                                config.newOrder = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.newOrder\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "bizTime":
                            try {
                                config.bizTime = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.bizTime\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "urgeOrder":
                            try {
                                config.urgeOrder = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.urgeOrder\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "orderCancel":
                            try {
                                config.orderCancel = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.orderCancel\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "deviceError":
                            try {
                                config.deviceError = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.deviceError\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "other":
                            try {
                                config.other = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.other\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "deliverETA":
                            try {
                                config.deliverEta = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.deliverETA\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "riderArrived":
                            try {
                                config.riderArrived = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.riderArrived\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "volumeEnhancement":
                            try {
                                config.volumeEnhancement = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.volumeEnhancement\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "onlineReminder":
                            try {
                                config.onlineReminder = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.onlineReminder\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "customerIMReminder":
                            try {
                                config.customerImReminder = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.customerIMReminder\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "afterSaleAccumulation":
                            try {
                                config.afterSaleAccumulation = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.tts.model.ShopTtsConfEntity.afterSaleAccumulation\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped, so extra fields don't disturb parsing of the
                        // known ones.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace, leaving the reader just past this object for any
                // enclosing parser.
                reader.endObject();
            } catch (Exception e) {
                // Reached when the object structure itself breaks. The nullable path discards the
                // config, including fields already read, and returns null.
                if (nullable) {
                    reader.skipValue();
                    config = null;
                    return config;
                }

                // Non-nullable callers get the config as filled so far, with defaults for every
                // field not yet reached.
                reader.skipValue();
            }
        }

        return config;
    }

    /**
     * Non-nullable entry point: malformed input still gives a config object rather than null.
     */
    @Override
    public OrderNotifyConfig read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }
}
