/*
 * Reads and writes a RefundReason as a JSON object with keys id, msg and detailRequired and two
 * nested objects, actions and config. The nested objects are converted by the adapters JsonParser2
 * returns for ImageUploadConfig and OrderImageUploadModel. JSON keys differ from field names: id
 * maps to reasonId and msg to reasonMsg. Reading first fills every field with a default, including
 * nested defaults got by reading those adapters with a null reader. A loop then maps each key to
 * an index, and a handler overwrites the field only when its value parses. Bad or null values are
 * logged through JsonErrorLogger and skipped, so one broken field does not lose the others.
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

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRefuseReasonEntity_TypeAdapter extends NullableTypeAdapter<RefundReason> {
    private static final String TAG = "OrderRefuseReasonEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public RefundReason readNullable(JsonReader paramJsonReader) throws IOException {
        return read(paramJsonReader, true);
    }

    @Override
    public void write(JsonWriter paramJsonWriter, RefundReason paramOrderRefuseReasonEntity) throws IOException {
        // A null reason is written as a JSON null.
        if (paramOrderRefuseReasonEntity == null) {
            paramJsonWriter.nullValue();
            return;
        }
        paramJsonWriter.beginObject();
        // For a non-null reason, id, msg and detailRequired are always written. A null string is
        // emitted by JsonWriter as a JSON null.
        paramJsonWriter.name("id");
        paramJsonWriter.value(paramOrderRefuseReasonEntity.reasonId);
        paramJsonWriter.name("msg");
        paramJsonWriter.value(paramOrderRefuseReasonEntity.reasonMsg);
        paramJsonWriter.name("detailRequired");
        paramJsonWriter.value(paramOrderRefuseReasonEntity.detailRequired);
        // A null nested object leaves out its key instead of writing null.
        if (paramOrderRefuseReasonEntity.actions != null) {
            paramJsonWriter.name("actions");
            // The nested adapter is looked up on each write and writes the whole nested object
            // itself.
            TypeAdapter OrderRefuseReasonEntity_actions_TYPE_ADAPTER = JsonParser2.getAdapter(ImageUploadConfig.class);
            ImageUploadConfig actions = paramOrderRefuseReasonEntity.actions;
            {
                OrderRefuseReasonEntity_actions_TYPE_ADAPTER.write(paramJsonWriter, actions);
            }
        }
        if (paramOrderRefuseReasonEntity.config != null) {
            paramJsonWriter.name("config");
            TypeAdapter OrderRefuseReasonEntity_config_TYPE_ADAPTER = JsonParser2.getAdapter(OrderImageUploadModel.class);
            OrderImageUploadModel config = paramOrderRefuseReasonEntity.config;
            {
                OrderRefuseReasonEntity_config_TYPE_ADAPTER.write(paramJsonWriter, config);
            }
        }
        paramJsonWriter.endObject();
    }

    @Override
    public RefundReason read(JsonReader paramJsonReader, boolean isNullable) throws IOException {
        // Example of the defaults: parsing {} gives reasonId "", reasonMsg "" and detailRequired
        // -1.
        RefundReason result = new RefundReason();
        result.reasonId = "";
        result.reasonMsg = "";
        result.detailRequired = -1;
        // Each nested adapter is fetched once here. It is reused both for the default value and
        // for parsing that key in the loop.
        TypeAdapter actions = JsonParser2.getAdapter(ImageUploadConfig.class);
        // The nested defaults are in place before any key is read. A missing or rejected nested
        // value therefore leaves them, rather than null.
        result.actions = (ImageUploadConfig) actions.read(null);
        TypeAdapter config = JsonParser2.getAdapter(OrderImageUploadModel.class);
        result.config = (OrderImageUploadModel) config.read(null);
        if (paramJsonReader != null) {
            try {
                paramJsonReader.beginObject();
                while (true) {
                    if (!paramJsonReader.hasNext()) {
                        break;
                    }
                    String nextName = paramJsonReader.nextName();
                    int fieldIndex;
                    // The string switch maps each key to the index used below. Any other key gets
                    // -1 and is skipped with its whole value. Index numbers follow the write
                    // order, not the order of cases here.
                    switch(nextName) {
                        case "config":
                            fieldIndex = 4;
                            break;
                        case "actions":
                            fieldIndex = 3;
                            break;
                        case "detailRequired":
                            fieldIndex = 2;
                            break;
                        case "id":
                            fieldIndex = 0;
                            break;
                        case "msg":
                            fieldIndex = 1;
                            break;
                        default:
                            fieldIndex = -1;
                            break;
                    }
                    switch(fieldIndex) {
                        case 0:
                            try {
                                // A JSON null is consumed and the default "" stays, rather than
                                // storing null.
                                if (paramJsonReader.peek() == JsonToken.NULL) {
                                    paramJsonReader.nextNull();
                                    break;
                                } else {
                                    // nextString also takes a number token: {"id":12} gives
                                    // reasonId "12". An object or array throws and goes to the
                                    // catch.
                                    result.reasonId = paramJsonReader.nextString();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.id\n" + e.getMessage());
                                paramJsonReader.skipValue();
                                break;
                            }
                        case 1:
                            try {
                                // Same null rule as for id: the default "" survives a null msg.
                                if (paramJsonReader.peek() == JsonToken.NULL) {
                                    paramJsonReader.nextNull();
                                    break;
                                } else {
                                    result.reasonMsg = paramJsonReader.nextString();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.msg\n" + e.getMessage());
                                paramJsonReader.skipValue();
                                break;
                            }
                        case 2:
                            try {
                                // There is no null check here, so null throws and is logged.
                                // Example: {"detailRequired":"1"} yields 1, while null or true
                                // leave -1.
                                result.detailRequired = paramJsonReader.nextInt();
                                break;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.detailRequired\n" + e.getMessage());
                                paramJsonReader.skipValue();
                                break;
                            }
                        case 3:
                            try {
                                JsonToken ch = paramJsonReader.peek();
                                // A null actions value is logged and consumed, and the default
                                // actions object stays.
                                if (ch == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.actions\nExpected JSONObject but was JsonToken.NULL");
                                    paramJsonReader.nextNull();
                                } else if (ch == JsonToken.BEGIN_OBJECT) {
                                    result.actions = (ImageUploadConfig) actions.read(paramJsonReader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.actions\nExpected JSONObject but was " + ch);
                                    paramJsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                // An exception from the nested read is logged and the value
                                // skipped. The actions value set earlier stays.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.actions\n" + e.getMessage());
                                paramJsonReader.skipValue();
                            }
                            break;
                        case 4:
                            try {
                                JsonToken ch2 = paramJsonReader.peek();
                                // The config key follows the same rules as actions: null or a
                                // non-object token is logged and leaves the default.
                                if (ch2 == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.config\nExpected JSONObject but was JsonToken.NULL");
                                    paramJsonReader.nextNull();
                                } else if (ch2 == JsonToken.BEGIN_OBJECT) {
                                    // The nested result replaces the default only when the nested
                                    // read returns normally.
                                    result.config = (OrderImageUploadModel) config.read(paramJsonReader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.config\nExpected JSONObject but was " + ch2);
                                    paramJsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonEntity.config\n" + e.getMessage());
                                paramJsonReader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped with their whole value, so nested data
                            // under them never reaches a handler.
                            paramJsonReader.skipValue();
                            break;
                    }
                }
                paramJsonReader.endObject();
            } catch (Exception e) {
                // A failure outside the field handlers, such as a non-object token, returns null
                // on the nullable path. Otherwise it returns the reason with its defaults and any
                // fields already read.
                if (isNullable) {
                    paramJsonReader.skipValue();
                    return null;
                }
                paramJsonReader.skipValue();
            }
        }
        return result;
    }

    @Override
    public RefundReason read(JsonReader paramJsonReader) throws IOException {
        // A plain read takes the non-nullable path and returns a RefundReason even when the object
        // fails to parse.
        return read(paramJsonReader, false);
    }
}
