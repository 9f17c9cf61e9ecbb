/*
 * Converts a shop busy-status object to and from JSON with Gson's streaming reader and writer, one
 * field at a time. write emits every scalar under a fixed key and nests each option list through
 * the adapter JsonParser2 returns for ShopBusyStatusOptionEntity. read first fills a new object
 * with defaults, then overwrites only the keys it finds. It logs and skips any value it cannot
 * parse, so one bad field does not stop the rest. readNullable and the one-argument read differ
 * only in what a malformed object yields: null, or the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopBusyStatusEntity_TypeAdapter extends NullableTypeAdapter<ShopBusyStatusEntity> {

    private StringBuilder       sb;
    private static final String TAG = "ShopBusyStatusEntity_TypeAdapterTAG";


    /**
     * Passes isNull true, so when the object itself is malformed (for example the value is a
     * string or an array), read consumes it and returns null here instead of an object holding
     * defaults.
     */
    @Override
    public ShopBusyStatusEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Writes a null entity as a JSON null token; otherwise it writes one object whose keys appear
     * in the order of the statements below.
     */
    @Override
    public void write(JsonWriter writer, ShopBusyStatusEntity data) throws IOException {

        if(data ==  null){
            writer.nullValue();
            return;
        }

        writer.beginObject();

            // Every scalar key is written with no check for defaults. The -1 and empty-string
            // values that read assigns to absent keys are written back out like any other value
            // rather than being left out.
            writer.name("enableBusy").value(data.getEnableBusy());
            writer.name("busy").value(data.getBusy());
            writer.name("busyStateForDisplay").value(data.getBusyStateForDisplay());
            writer.name("shopId").value(data.getShopId());
            writer.name("limitThreshold").value(data.getLimitThreshold());
            writer.name("customMaxDurationOfMinutes").value(data.getCustomMaxDurationOfMinutes());
            writer.name("customMaxProduceTimeDelayOfMinutes").value(data.getCustomMaxProduceTimeDelayOfMinutes());
            writer.name("currentAvgProduceTimeOfMinutes").value(data.getCurrentAvgProduceTimeOfMinutes());
            writer.name("realProduceTimeOfMinutes").value(data.getRealProduceTimeOfMinutes());
            writer.name("busyRemainingOfSeconds").value(data.getBusyRemainingOfSeconds());
            writer.name("busyEndTimestamp").value(data.getBusyEndTimestamp());
            writer.name("busyDurationOfMinutes").value(data.getBusyDurationOfMinutes());
            writer.name("customDurationOption").value(data.getCustomDurationOption());
            writer.name("busyProduceTimeDelayOfMinutes").value(data.getBusyProduceTimeDelayOfMinutes());

            // A null list leaves the key out of the output altogether, while an empty list still
            // writes the key with an empty array.
            if(data.getBusyDurationOptions() != null){
                writer.name("busyDurationOptions").beginArray();
                // Each element is handed to the adapter JsonParser2 supplies for the option type,
                // so the element's JSON shape is decided there, not in this method.
                TypeAdapter<ShopBusyStatusOptionEntity> busyDurationOptionsItemTypeAdapter = JsonParser2.getAdapter(ShopBusyStatusOptionEntity.class);
                for (ShopBusyStatusOptionEntity sourceItem : data.getBusyDurationOptions()) {
                    busyDurationOptionsItemTypeAdapter.write(writer, sourceItem);
                }
                writer.endArray();
            }


            // Same shape as the list above under its own key; the two lists share the element type
            // and differ only in where they sit in the JSON.
            if(data.getBusyProduceDurationOptions() != null){
                writer.name("busyProduceDurationOptions").beginArray();
                TypeAdapter<ShopBusyStatusOptionEntity> busyProduceDurationOptionsItemTypeAdapter = JsonParser2.getAdapter(ShopBusyStatusOptionEntity.class);
                for (ShopBusyStatusOptionEntity sourceItem : data.getBusyProduceDurationOptions()) {
                    busyProduceDurationOptionsItemTypeAdapter.write(writer, sourceItem);
                }
                writer.endArray();
            }

        writer.endObject();

    }

    /**
     * Builds the result in three stages: defaults for every field, a single pass over the object's
     * keys with one case per known key, then the object's end. A null reader skips parsing
     * entirely and returns the defaults-only object. Key order in the input does not matter, and a
     * scalar key that appears twice keeps its last value.
     */
    @Override
    public ShopBusyStatusEntity read(JsonReader reader, boolean isNull) throws IOException {

        ShopBusyStatusEntity data = new ShopBusyStatusEntity();

            // These defaults stand for absent fields. A missing or unparseable number reads back
            // as -1 while a received 0 stays 0, and a missing string reads back as "" rather than
            // null.
            data.setEnableBusy(-1);
            data.setBusy(-1);
            data.setBusyStateForDisplay("");
            data.setShopId("");
            data.setLimitThreshold(-1);
            data.setCustomMaxDurationOfMinutes(-1);
            data.setCustomMaxProduceTimeDelayOfMinutes(-1);
            data.setCurrentAvgProduceTimeOfMinutes(-1);
            data.setRealProduceTimeOfMinutes(-1);
            data.setBusyRemainingOfSeconds(-1);
            data.setBusyEndTimestamp(-1);
            data.setBusyDurationOfMinutes(-1);
            data.setCustomDurationOption(-1);
            data.setBusyProduceTimeDelayOfMinutes(-1);

            // Both lists are created before the loop, so an absent, null or non-array value leaves
            // an empty list rather than null. A key repeated in the input appends its elements to
            // the list already filled by the first occurrence, e.g. two busyDurationOptions arrays
            // of 2 and 3 items give 5 items. Each element adapter is fetched once here and reused
            // for every element.
            data.setBusyDurationOptions(new ArrayList<ShopBusyStatusOptionEntity>());
            TypeAdapter<ShopBusyStatusOptionEntity> busyDurationOptionsTypeAdapter = JsonParser2.getAdapter(ShopBusyStatusOptionEntity.class);

            data.setBusyProduceDurationOptions(new ArrayList<ShopBusyStatusOptionEntity>());
            TypeAdapter<ShopBusyStatusOptionEntity> busyProduceDurationOptionsTypeAdapter = JsonParser2.getAdapter(ShopBusyStatusOptionEntity.class);

        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Each scalar case wraps its read in its own try. A value of the wrong type is
                    // logged and skipped, the field keeps its default, and parsing carries on with
                    // the next key.
                    switch (reader.nextName()) {
                        case "enableBusy":
                            try {

                                // Gson's nextInt also accepts a quoted number, so "12" stores 12.
                                // A JSON null, a boolean, 3.5 or text such as "abc" throws, and
                                // enableBusy then stays -1.
                                data.setEnableBusy(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.enableBusy" +
                                        "\n" + e.getMessage());
                                // A failed nextInt leaves the value unconsumed. Skipping it puts
                                // the reader back on the next key; without it, the following
                                // nextName would throw and the outer catch would abandon the rest
                                // of the object.
                                reader.skipValue();
                            }
                            break;
                        case "busy":
                            try {

                                data.setBusy(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busy" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "busyStateForDisplay":
                            try {

                                // A JSON null is consumed and ignored, so the field keeps ""
                                // without an error being logged. Calling nextString on null would
                                // throw, so the peek is needed to take this quiet path.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    data.setBusyStateForDisplay(reader.nextString());
                                }

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyStateForDisplay" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopId":
                            try {

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // nextString also accepts a bare number, so a shopId sent as
                                    // 1001 is stored as the text "1001".
                                    data.setShopId(reader.nextString());
                                }

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.shopId" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "limitThreshold":
                            try {

                                data.setLimitThreshold(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.limitThreshold" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "customMaxDurationOfMinutes":
                            try {

                                data.setCustomMaxDurationOfMinutes(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.customMaxDurationOfMinutes" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "customMaxProduceTimeDelayOfMinutes":
                            try {

                                data.setCustomMaxProduceTimeDelayOfMinutes(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.customMaxProduceTimeDelayOfMinutes" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "currentAvgProduceTimeOfMinutes":
                            try {

                                data.setCurrentAvgProduceTimeOfMinutes(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.currentAvgProduceTimeOfMinutes" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "realProduceTimeOfMinutes":
                            try {

                                data.setRealProduceTimeOfMinutes(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.realProduceTimeOfMinutes" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "busyRemainingOfSeconds":
                            try {

                                data.setBusyRemainingOfSeconds(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyRemainingOfSeconds" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "busyEndTimestamp":
                            try {

                                data.setBusyEndTimestamp(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyEndTimestamp" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "busyDurationOfMinutes":
                            try {

                                data.setBusyDurationOfMinutes(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyDurationOfMinutes" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "customDurationOption":
                            try {

                                data.setCustomDurationOption(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.customDurationOption" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "busyProduceTimeDelayOfMinutes":
                            try {

                                data.setBusyProduceTimeDelayOfMinutes(reader.nextInt());

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyProduceTimeDelayOfMinutes" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;

                        case "busyDurationOptions":

                            try {
                                // Peeks before consuming so the two wrong shapes are handled
                                // separately: null is consumed with nextNull, and an object,
                                // string or number is skipped whole. Both log an error and leave
                                // the list empty.
                                JsonToken busyDurationOptionsToken = reader.peek();
                                if(busyDurationOptionsToken ==  JsonToken.NULL){
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                            "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyDurationOptions" +
                                            "\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    // This break leaves the switch, not the while loop, so parsing
                                    // continues with the next key of the outer object.
                                    break;
                                }else if(busyDurationOptionsToken !=  JsonToken.BEGIN_ARRAY){
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                            "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyDurationOptions" +
                                            "\nExpected JSONArray but was " + busyDurationOptionsToken);
                                    reader.skipValue();
                                    break;
                                }

                                // Elements are appended in input order. An element whose read
                                // throws is logged and skipped, and the elements after it are
                                // still read, so one bad entry does not empty the list.
                                reader.beginArray();

                                while (reader.hasNext()) {
                                    try {
                                        // The adapter fetched before the loop is reused for each
                                        // element rather than looked up again per item.
                                        ShopBusyStatusOptionEntity currentChild = busyDurationOptionsTypeAdapter.read(reader);
                                        data.getBusyDurationOptions().add(currentChild);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                                "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyDurationOptions" +
                                                "\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }

                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyDurationOptions" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }

                            break;

                        // Handled exactly like busyDurationOptions but fills the second list; a
                        // null or non-array value is logged and leaves that list empty.
                        case "busyProduceDurationOptions":

                            try {
                                JsonToken busyProduceDurationOptionsToken = reader.peek();
                                if(busyProduceDurationOptionsToken ==  JsonToken.NULL){
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                            "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyProduceDurationOptions" +
                                            "\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                }else if(busyProduceDurationOptionsToken !=  JsonToken.BEGIN_ARRAY){
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                            "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyProduceDurationOptions" +
                                            "\nExpected JSONArray but was " + busyProduceDurationOptionsToken);
                                    reader.skipValue();
                                    break;
                                }

                                reader.beginArray();

                                while (reader.hasNext()) {
                                    try {
                                        ShopBusyStatusOptionEntity currentChild = busyProduceDurationOptionsTypeAdapter.read(reader);
                                        data.getBusyProduceDurationOptions().add(currentChild);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                                "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyProduceDurationOptions" +
                                                "\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }

                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBusyStatusEntity.busyProduceDurationOptions" +
                                        "\n" + e.getMessage());
                                reader.skipValue();
                            }

                            break;

                        // A key not listed above is consumed with skipValue, nested objects or
                        // arrays included, so it is passed over and parsing continues.
                        default:
                            reader.skipValue();
                    }
                }
                // Reached only after every key was consumed. An exception from beginObject,
                // nextName or endObject lands in the catch below rather than in any per-field
                // handler.
                reader.endObject();
            } catch (Exception e) {
                // malformed object: skip it; nullable reads yield null
                if (isNull) {
                    reader.skipValue();
                    // For example, if the value is the string "oops", beginObject throws,
                    // skipValue consumes "oops", and readNullable returns null while the
                    // one-argument read returns the all-defaults object.
                    return null;
                }

                reader.skipValue();
            }
        }

        // Returned even when parsing stopped early, so fields whose keys came after the failure
        // point keep their defaults.
        return data;

    }

    /**
     * Passes isNull false, so this overload never returns null: a malformed object yields the
     * defaults plus whatever was parsed before the failure.
     */
    @Override
    public ShopBusyStatusEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

}
