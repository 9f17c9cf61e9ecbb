/*
 * Converts OrderFeeDetailItem objects to and from JSON as a NullableTypeAdapter built on Gson's
 * streaming JsonReader and JsonWriter. Writing emits a fixed set of keys and hands nested items,
 * tags, explanation entries and the extension object to the adapters JsonParser2 returns for their
 * classes, so an item's own detailList is written recursively. Reading starts from a fully
 * defaulted item and fills it key by key; a bad field value is logged through JsonErrorLogger and
 * skipped rather than aborting the parse. The public read and readNullable both route to
 * read(reader, fromNullable), which differs only in what it returns when the object as a whole
 * cannot be read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderInfoPriceEntity_TypeAdapter extends NullableTypeAdapter<OrderFeeDetailItem> {
    private static final String TAG = "OrderInfoPriceEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Writes JSON null for a null model; otherwise an object whose keys appear in a fixed order.
     * The subsidy flag goes under the key isHaveSubsidy although the field is haveSubsidy, and
     * read looks for the same key, so both sides must change together. String fields go through
     * JsonWriter.value(String), which writes JSON null for a null string, whereas the three lists
     * and extendInfo are left out entirely when null.
     */
    @Override
    public void write(JsonWriter writer, OrderFeeDetailItem model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("displayText").value(model.displayText);
        writer.name("isHaveSubsidy").value(model.haveSubsidy);
        // A null list omits the key and an empty list writes []; read turns both into an empty
        // list, so null and empty do not survive a round trip as different values.
        if (model.detailList != null) {
            writer.name("detailList");
            writer.beginArray();
            // Children are written with the adapter JsonParser2 returns for OrderFeeDetailItem, so
            // a nested detailList is written the same way, as deep as the data goes.
            TypeAdapter _adapter = JsonParser2.getAdapter(OrderFeeDetailItem.class);
            for (OrderFeeDetailItem child : model.detailList) {
                _adapter.write(writer, child);
            }
            writer.endArray();
        }
        writer.name("title").value(model.title);
        writer.name("tips").value(model.tips);
        writer.name("iDesc").value(model.iDesc);
        writer.name("mode").value(model.mode);
        if (model.tags != null) {
            writer.name("tags");
            writer.beginArray();
            TypeAdapter _adapter = JsonParser2.getAdapter(OrderTagEntity2.class);
            for (OrderTagEntity2 child : model.tags) {
                _adapter.write(writer, child);
            }
            writer.endArray();
        }
        if (model.explanation != null) {
            writer.name("explanation");
            writer.beginArray();
            TypeAdapter _adapter = JsonParser2.getAdapter(OrderInfoPriceExplanationEntity.class);
            for (OrderInfoPriceExplanationEntity child : model.explanation) {
                _adapter.write(writer, child);
            }
            writer.endArray();
        }
        // extendInfo is a single object, not an array, written by the adapter JsonParser2 returns
        // for OrderFeeExtend.
        if (model.extendInfo != null) {
            writer.name("extendInfo");
            JsonParser2.getAdapter(OrderFeeExtend.class).write(writer, model.extendInfo);
        }
        writer.endObject();
    }

    /**
     * Passes true, so when the object as a whole cannot be read the result is null instead of a
     * partly filled item.
     */
    @Override
    public OrderFeeDetailItem readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Works in three steps: preset defaults, read the object key by key, return the item. Defaults
     * are "" for each string, -1 for haveSubsidy and empty lists, so a missing key or JSON null
     * never leaves these fields null; extendInfo is not preset. A null reader skips parsing and
     * returns the defaulted item. Example: {"title":null,"tags":5,"mode":"A","foo":1} gives title
     * "", tags empty after logging Expected JSONArray but was NUMBER, mode "A", and foo skipped.
     */
    @Override
    public OrderFeeDetailItem read(JsonReader reader, boolean fromNullable) throws IOException {
        OrderFeeDetailItem model = new OrderFeeDetailItem();
        model.displayText = "";
        model.haveSubsidy = -1;
        model.detailList = new ArrayList<>();
        // Element adapters are looked up once per call, before parsing, rather than once per array
        // element.
        TypeAdapter _mDetailListadapter = JsonParser2.getAdapter(OrderFeeDetailItem.class);
        model.title = "";
        model.tips = "";
        model.iDesc = "";
        model.mode = "";
        model.tags = new ArrayList<>();
        TypeAdapter _mTagsadapter = JsonParser2.getAdapter(OrderTagEntity2.class);
        model.explanation = new ArrayList<>();
        TypeAdapter _mExplanationadapter = JsonParser2.getAdapter(OrderInfoPriceExplanationEntity.class);
        TypeAdapter _mExtendInfoadapter = JsonParser2.getAdapter(OrderFeeExtend.class);
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "displayText":
                            try {
                                // A JSON null is consumed and the preset "" stays. continue
                                // resumes the while loop with the next key; it only skips the
                                // break, so here it acts like break.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.displayText = reader.nextString();
                            } catch (Exception ex) {
                                // A value nextString rejects, such as an object or array, is
                                // logged with the field's path and then skipped, so the reader
                                // moves on to the next key and the field keeps "".
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.displayText\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isHaveSubsidy":
                            try {
                                // nextInt takes integral numbers, and Gson also accepts numeric
                                // strings such as "1"; a JSON null, 2.5 or "yes" throws, is logged
                                // and skipped, and haveSubsidy keeps -1. There is no null branch
                                // here, so unlike the string fields a null is reported as an
                                // error.
                                model.haveSubsidy = reader.nextInt();
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.isHaveSubsidy\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "detailList":
                            try {
                                JsonToken nextToken = reader.peek();
                                // Unlike the string fields, a null array is logged as an error
                                // before it is consumed; the list stays empty, not null.
                                if (nextToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.detailList\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (nextToken == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // Each element is read in its own try, so one bad element
                                        // is logged and skipped while the rest of the array is
                                        // still collected.
                                        try {
                                            model.detailList.add((OrderFeeDetailItem) _mDetailListadapter.read(reader));
                                        } catch (Exception ex) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.detailList\n" + ex.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    // Any other token, such as an object or a number, is logged
                                    // with its type and skipped whole.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.detailList\nExpected JSONArray but was " + nextToken);
                                    reader.skipValue();
                                }
                            } catch (Exception ex) {
                                // Catches failures from peek, beginArray or endArray; skipValue
                                // then moves past the value.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.detailList\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "title":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.title = reader.nextString();
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.title\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "tips":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.tips = reader.nextString();
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.tips\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "iDesc":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.iDesc = reader.nextString();
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.iDesc\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "mode":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                model.mode = reader.nextString();
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.mode\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Same array handling as detailList, with elements read by the adapter for
                        // OrderTagEntity2.
                        case "tags":
                            try {
                                JsonToken nextToken = reader.peek();
                                if (nextToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.tags\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (nextToken == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            model.tags.add((OrderTagEntity2) _mTagsadapter.read(reader));
                                        } catch (Exception ex) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.tags\n" + ex.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.tags\nExpected JSONArray but was " + nextToken);
                                    reader.skipValue();
                                }
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.tags\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Same array handling as detailList, with elements read by the adapter for
                        // OrderInfoPriceExplanationEntity.
                        case "explanation":
                            try {
                                JsonToken nextToken = reader.peek();
                                if (nextToken == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.explanation\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (nextToken == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            model.explanation.add((OrderInfoPriceExplanationEntity) _mExplanationadapter.read(reader));
                                        } catch (Exception ex) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.explanation\n" + ex.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.explanation\nExpected JSONArray but was " + nextToken);
                                    reader.skipValue();
                                }
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.explanation\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "extendInfo":
                            try {
                                JsonToken nextToken = reader.peek();
                                // A JSON null is consumed without logging here, unlike the lists,
                                // and extendInfo keeps whatever the constructor gave it.
                                if (nextToken == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (nextToken == JsonToken.BEGIN_OBJECT) {
                                    // The cast requires JsonParser2 to return
                                    // OrderSettlePriceExtendEntity_TypeAdapter for OrderFeeExtend;
                                    // any other adapter throws ClassCastException, which the catch
                                    // below logs before skipping the object. readNullable can
                                    // return null, so extendInfo may be null even when the key
                                    // holds an object.
                                    model.extendInfo = ((OrderSettlePriceExtendEntity_TypeAdapter) _mExtendInfoadapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.extendInfo\nExpected JSONObject but was " + nextToken);
                                    reader.skipValue();
                                }
                            } catch (Exception ex) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceEntity.extendInfo\n" + ex.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped with their whole value, so extra fields do not
                        // stop the parse.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception ex) {
                // Reached when the value is not an object, so beginObject fails, or when an error
                // escapes the field handlers. The value is skipped either way; the nullable path
                // returns null, while plain read returns the item with whatever fields were set
                // before the failure.
                if (fromNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return model;
    }

    /**
     * Non-nullable entry point: because it passes false, this path never returns null, only a
     * defaulted or partly filled item.
     */
    @Override
    public OrderFeeDetailItem read(JsonReader reader) throws IOException {
        return read(reader, false);

    }
}
