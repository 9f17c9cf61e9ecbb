/*
 * Converts TicketInstruction objects to and from JSON using Gson's streaming reader and writer.
 * write always emits the six scalar fields. It emits the two nested objects only when they are
 * set, and delegates them to adapters looked up from JsonParser2. Reading starts from an instance
 * filled with defaults and overwrites fields as matching keys arrive. Any value that fails to
 * parse is logged and skipped, so one bad field does not stop the rest from loading. read and
 * readNullable share one routine and differ only in what a structural failure returns: the partial
 * object or null.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.common.entity.GrayEntity_TypeAdapter;

import java.io.IOException;

import app.merchant.config.VersionedConfig;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import app.print.entity.TicketDataEntity;
import app.print.entity.TicketInstruction;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class TicketInstructionEntity_TypeAdapter extends NullableTypeAdapter<TicketInstruction> {
    private StringBuilder builder;

    private static final String TAG = "TicketInstructionEntity_TypeAdapterTAG";

    /**
     * Entry for callers that want null, not a partly filled object, when the surrounding JSON is
     * malformed; it passes nullGuard true to the shared read.
     */
    @Override
    public TicketInstruction readNullable(JsonReader $reader) throws IOException {
        return read($reader, true);
    }

    @Override
    public void write(JsonWriter $writer, TicketInstruction value) throws IOException {
        // A null instance becomes a JSON null rather than an empty object.
        if (value == null) {
            $writer.nullValue();
            return;
        }
        $writer.beginObject();
        // Gson writes a null String as JSON null, and read keeps the "" default for a null, so a
        // null orderId or printData comes back as an empty string.
        $writer.name("orderId").value(value.orderId);
        $writer.name("template").value(value.template);
        $writer.name("ackId").value(value.ackId);
        $writer.name("mode").value(value.mode);
        $writer.name("printData").value(value.printData);
        $writer.name("ticketTemplate").value(value.ticketTemplate);
        // Nested objects are left out entirely when null, so on reading the key is absent and the
        // defaults set there stay in place.
        if (value.ticketData != null) {
            $writer.name("ticketData");
            // The nested adapter comes from JsonParser2's registry, so the nested JSON follows
            // whatever adapter is registered for TicketDataEntity.
            TypeAdapter<TicketDataEntity> ticketDataAdapter = JsonParser2
                    .getAdapter(TicketDataEntity.class);
            ticketDataAdapter.write($writer, value.ticketData);
        }
        if (value.gatedLaunch != null) {
            $writer.name("gatedLaunch");
            TypeAdapter<VersionedConfig> gatedLaunchAdapter = JsonParser2
                    .getAdapter(VersionedConfig.class);
            gatedLaunchAdapter.write($writer, value.gatedLaunch);
        }
        $writer.endObject();
    }

    /**
     * Plain read keeps the partly filled object even when the JSON turns out malformed (nullGuard
     * false).
     */
    @Override
    public TicketInstruction read(JsonReader $reader) throws IOException {
        return read($reader, false);
    }

    @Override
    public TicketInstruction read(JsonReader $reader, boolean nullGuard) throws IOException {
        // Defaults are "" for the text fields and -1 for the int fields; any field whose key is
        // absent, or whose value fails to parse, keeps these values.
        TicketInstruction res = new TicketInstruction();
        res.orderId = "";
        res.template = -1;
        res.ackId = -1;
        res.mode = -1;
        res.printData = "";
        res.ticketTemplate = -1;
        TypeAdapter<TicketDataEntity> ticketDataAdapter = JsonParser2.getAdapter(TicketDataEntity.class);
        // ticketData is seeded with whatever the TicketDataEntity adapter returns for a null
        // reader, so that adapter decides its starting value.
        res.ticketData = ticketDataAdapter.read(null);
        // Looked up once before the loop and cast to GrayEntity_TypeAdapter below when a
        // gatedLaunch object is read.
        TypeAdapter<VersionedConfig> gatedLaunchAdapter = JsonParser2.getAdapter(VersionedConfig.class);
        // With a null reader nothing is consumed and the instance filled with defaults is returned
        // as is.
        if ($reader != null) {
            try {
                $reader.beginObject();
                while ($reader.hasNext()) {
                    String name = $reader.nextName();
                    // Keys may come in any order; a repeated key overwrites the earlier value,
                    // since each case simply assigns.
                    switch (name) {
                    case "orderId":
                        try {
                            // An explicit JSON null is consumed and the "" default kept; a number
                            // token is accepted too, because Gson's nextString returns numbers as
                            // text, e.g. "orderId": 123 gives "123".
                            if ($reader.peek() == JsonToken.NULL) {
                                $reader.nextNull();

                            } else {
                                res.orderId = $reader.nextString();
                            }
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.orderId\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            // Skipping the value that could not be read keeps the reader aligned,
                            // so the loop resumes at the next key instead of treating a value as a
                            // name.
                            $reader.skipValue();
                        }
                        break;

                    case "template":
                        try {
                            // Int fields get no null check: for "template": null, nextInt throws,
                            // the catch logs it, skipValue consumes the null, and template stays
                            // -1; Gson's nextInt also accepts a quoted integer such as "3".
                            res.template = $reader.nextInt();
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.template\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;

                    case "ackId":
                        try {
                            res.ackId = $reader.nextInt();
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.ackId\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;

                    case "mode":
                        try {
                            res.mode = $reader.nextInt();
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.mode\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;

                    case "printData":
                        try {
                            if ($reader.peek() == JsonToken.NULL) {
                                $reader.nextNull();

                            } else {
                                res.printData = $reader.nextString();
                            }
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.printData\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;

                    case "ticketTemplate":
                        try {
                            res.ticketTemplate = $reader.nextInt();
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.ticketTemplate\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;

                    // ticketData must be an object; a JSON null is logged as an error and
                    // consumed, any other token type is logged and skipped, and in both cases the
                    // seeded value stays.
                    case "ticketData":
                        try {

                            JsonToken token = $reader.peek();
                            if (token == JsonToken.NULL) {
                                String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.ticketData\nExpected JSONObject but was JsonToken.NULL";
                                JsonErrorLogger.logError(msg);
                                $reader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                res.ticketData = ticketDataAdapter.read($reader);
                            } else {
                                String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.ticketData\nExpected JSONObject but was "
                                        + token;
                                JsonErrorLogger.logError(msg);
                                $reader.skipValue();
                            }
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.ticketData\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;

                    // Unlike ticketData, a null gatedLaunch is accepted without logging and leaves
                    // the field unset.
                    case "gatedLaunch":
                        try {

                            JsonToken token = $reader.peek();
                            if (token == JsonToken.NULL) {
                                $reader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // The cast requires JsonParser2 to return a GrayEntity_TypeAdapter
                                // for VersionedConfig; otherwise the ClassCastException lands in
                                // the catch below, which logs it and skips the value.
                                res.gatedLaunch = ((GrayEntity_TypeAdapter) gatedLaunchAdapter).readNullable($reader);
                            } else {
                                String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.gatedLaunch\nExpected JSONObject but was "
                                        + token;
                                JsonErrorLogger.logError(msg);
                                $reader.skipValue();
                            }
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketInstructionEntity.gatedLaunch\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are skipped whole, including nested objects or arrays, so
                        // they do not break parsing.
                        $reader.skipValue();

                        break;
                    }
                }
                // Consuming the closing brace leaves the reader just past this object, so an
                // enclosing array or object can continue with its next element.
                $reader.endObject();
            } catch (Exception e) {
                // Reached when the structure itself is wrong, for example an array where an object
                // is expected, which makes beginObject throw; skipValue steps past that value,
                // then the readNullable path returns null while plain read returns the defaults
                // plus any fields already set.
                if (nullGuard) {
                    $reader.skipValue();
                    res = null;
                } else {
                    $reader.skipValue();
                }
            }
        }
        return res;
    }
}
