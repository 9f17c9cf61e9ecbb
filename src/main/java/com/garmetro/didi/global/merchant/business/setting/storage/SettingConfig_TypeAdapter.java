/*
 * Converts SettingConfig to and from JSON using Gson's streaming JsonReader and JsonWriter. write
 * emits one fixed key per JSON-backed field. read first builds an object holding every JSON
 * default, then overwrites only the keys it finds, so absent keys keep their defaults. A malformed
 * value is logged and skipped without stopping the rest of the object. Unknown keys are skipped.
 * read(reader) and readNullable differ only in what they return when the whole object cannot be
 * read: a filled-in object in the first case, null in the second.
 */
package com.garmetro.didi.global.merchant.business.setting.storage;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class SettingConfig_TypeAdapter extends NullableTypeAdapter<SettingConfig> {

    private StringBuilder builder;
    private static final String TAG = "SettingConfig_TypeAdapterTAG";

    @Override
    public void write(JsonWriter writer, SettingConfig src) throws IOException {
        // A null config becomes a JSON null token rather than an empty object.
        if (src == null) {
            writer.nullValue();
            return;
        }
        // Key names here match the @JsonField values on SettingConfig, which read also switches
        // on; renaming one side alone would make that value fall back to its default on the next
        // read. The locale field has no key.
        writer.beginObject();
        // Int fields are written as JSON numbers and boolean fields as true or false, which are
        // the forms read handles first.
        writer.name("receiverOrderType").value(src.receiverOrderType);
        writer.name("voicePrompt").value(src.voicePrompt);
        writer.name("printerEnable").value(src.printerEnable);
        writer.name("innerPrinterEnable").value(src.innerPrinterEnable);
        writer.name("newOrderPrompt").value(src.newOrderPrompt);
        writer.name("onlineReminderPrompt").value(src.onlineReminderPrompt);
        writer.name("businessHoursPrompt").value(src.businessHoursPrompt);
        writer.name("reminderPrompt").value(src.reminderPrompt);
        writer.name("orderCancelPrompt").value(src.orderCancelPrompt);
        writer.name("deviceFailPrompt").value(src.deviceFailPrompt);
        writer.name("imMsgPrompt").value(src.imMsgPrompt);
        writer.name("afterSaleAccumulationPrompt").value(src.afterSaleAccumulationPrompt);
        writer.name("volume").value(src.volume);
        writer.name("autoPrintReceipt").value(src.autoPrintReceipt);
        writer.name("printAmount").value(src.printAmount);
        writer.name("printSize").value(src.printSize);
        writer.name("deliverEtaPrompt").value(src.deliverEtaPrompt);
        writer.name("riderArrivalPrompt").value(src.riderArrivalPrompt);
        writer.name("printMethod").value(src.printMethod);
        writer.name("pickingTasksReminderPrompt").value(src.pickingTasksReminderPrompt);
        writer.endObject();
    }

    @Override
    public SettingConfig read(JsonReader reader, boolean strictNil) throws IOException {
        // The no-arg constructor runs the field initializers, including defaultTtsTime, and the
        // assignments below then replace them. For example, newOrderPrompt goes from 3 to -100.
        SettingConfig dataObj = new SettingConfig();
        // These values mirror the @JsonField defaults. Any key absent from the input leaves its
        // field at the value set here.
        dataObj.receiverOrderType = SettingConfig.DEFAULT_ORDER_TYPE;
        dataObj.voicePrompt = true;
        dataObj.printerEnable = false;
        dataObj.innerPrinterEnable = true;
        dataObj.newOrderPrompt = SettingConfig.DEFAULT_PROMPT_OFF;
        dataObj.onlineReminderPrompt = SettingConfig.DEFAULT_PROMPT_OFF;
        dataObj.businessHoursPrompt = SettingConfig.DEFAULT_PROMPT_OFF;
        dataObj.reminderPrompt = SettingConfig.DEFAULT_PROMPT_OFF;
        dataObj.orderCancelPrompt = SettingConfig.DEFAULT_PROMPT_OFF;
        dataObj.deviceFailPrompt = SettingConfig.DEFAULT_PROMPT_OFF;
        dataObj.imMsgPrompt = 1;
        dataObj.afterSaleAccumulationPrompt = 1;
        dataObj.volume = SettingConfig.DEFAULT_VOLUME;
        dataObj.autoPrintReceipt = false;
        dataObj.printAmount = 1;
        dataObj.printSize = 80;
        dataObj.deliverEtaPrompt = 3;
        dataObj.riderArrivalPrompt = 3;
        dataObj.printMethod = 1;
        dataObj.pickingTasksReminderPrompt = SettingConfig.DEFAULT_PROMPT_OFF;
        // With no reader, the defaults object is returned, not null, even when the caller is
        // readNullable.
        if (reader == null) {
            return dataObj;
        }
        try {
            // Throws if the next token is not an object, for example a JSON null or an array; the
            // outer catch then decides the result.
            reader.beginObject();
            // Iterates over the object's keys until its closing brace. A duplicate key is handled
            // again, so its later value wins.
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                switch (nextName) {
                    // Begin processing receiverOrderType...
                    case "receiverOrderType":
                        try {
                            // nextInt throws on null, booleans and numbers that are not whole
                            // ints, such as 1.5. The catch then keeps the default of 1.
                            dataObj.receiverOrderType = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            // The log entry names the fully qualified field, followed by the
                            // exception text, so each failure can be traced to one setting.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.receiverOrderType\n"
                                    + e.getMessage());

                            // Consumes the value that failed, so the reader is positioned on the
                            // next key; without it the next nextName call would land on this value
                            // and fail the whole object.
                            reader.skipValue();
                            // Both the try and the catch end in break, so no case falls through
                            // into the next field's handler.
                            break;
                        }
                    // Begin processing voicePrompt...
                    case "voicePrompt":
                        try {
                            // Boolean fields accept four token kinds. Null keeps the default. A
                            // string goes through Boolean.parseBoolean, where "TRUE" gives true
                            // but "yes" gives false. A number maps nonzero to true, so 2 gives
                            // true and 0 gives false. Any other token goes to nextBoolean.
                            JsonToken tokenType = reader.peek();
                            if (tokenType == JsonToken.NULL) {
                                // The null must still be consumed to keep the reader aligned;
                                // voicePrompt stays at its default of true.
                                reader.nextNull();
                            } else if (tokenType == JsonToken.STRING) {
                                dataObj.voicePrompt = Boolean.parseBoolean(reader.nextString());
                            } else if (tokenType == JsonToken.NUMBER) {
                                // A fractional number such as 0.5 makes nextInt throw instead of
                                // comparing to zero, so the catch keeps the default.
                                dataObj.voicePrompt = reader.nextInt() != 0;
                            } else {
                                // An object or array makes nextBoolean throw, and the catch skips
                                // the entire structure.
                                dataObj.voicePrompt = reader.nextBoolean();
                            }
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.voicePrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing printerEnable...
                    case "printerEnable":
                        try {
                            JsonToken tokenType = reader.peek();
                            if (tokenType == JsonToken.NULL) {
                                // Leaves printerEnable at its default of false.
                                reader.nextNull();
                            } else if (tokenType == JsonToken.STRING) {
                                dataObj.printerEnable = Boolean.parseBoolean(reader.nextString());
                            } else if (tokenType == JsonToken.NUMBER) {
                                dataObj.printerEnable = reader.nextInt() != 0;
                            } else {
                                dataObj.printerEnable = reader.nextBoolean();
                            }
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.printerEnable\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing innerPrinterEnable...
                    case "innerPrinterEnable":
                        try {
                            JsonToken tokenType = reader.peek();
                            if (tokenType == JsonToken.NULL) {
                                // Leaves innerPrinterEnable at its default of true.
                                reader.nextNull();
                            } else if (tokenType == JsonToken.STRING) {
                                dataObj.innerPrinterEnable = Boolean.parseBoolean(reader.nextString());
                            } else if (tokenType == JsonToken.NUMBER) {
                                dataObj.innerPrinterEnable = reader.nextInt() != 0;
                            } else {
                                dataObj.innerPrinterEnable = reader.nextBoolean();
                            }
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.innerPrinterEnable\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing newOrderPrompt...
                    case "newOrderPrompt":
                        try {
                            // If this value is missing or unreadable, the field stays at
                            // DEFAULT_PROMPT_OFF (-100), not at the initializer's 3.
                            dataObj.newOrderPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.newOrderPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing onlineReminderPrompt...
                    case "onlineReminderPrompt":
                        try {
                            // Default here is DEFAULT_PROMPT_OFF, while the field initializer
                            // gives -2.
                            dataObj.onlineReminderPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.onlineReminderPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing businessHoursPrompt...
                    case "businessHoursPrompt":
                        try {
                            // This and the next three prompt fields fall back to -100 instead of
                            // defaultTtsTime.
                            dataObj.businessHoursPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.businessHoursPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing reminderPrompt...
                    case "reminderPrompt":
                        try {
                            dataObj.reminderPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.reminderPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing orderCancelPrompt...
                    case "orderCancelPrompt":
                        try {
                            dataObj.orderCancelPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.orderCancelPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing deviceFailPrompt...
                    case "deviceFailPrompt":
                        try {
                            dataObj.deviceFailPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.deviceFailPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    case "imMsgPrompt":
                        try {
                            // Falls back to 1, the same value as the field initializer.
                            dataObj.imMsgPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.imMsgPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing afterSaleAccumulationPrompt...
                    case "afterSaleAccumulationPrompt":
                        try {
                            dataObj.afterSaleAccumulationPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.afterSaleAccumulationPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing volume...
                    case "volume":
                        try {
                            // A failed or missing volume stays at DEFAULT_VOLUME (-100).
                            dataObj.volume = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.volume\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing autoPrintReceipt...
                    case "autoPrintReceipt":
                        try {
                            JsonToken tokenType = reader.peek();
                            if (tokenType == JsonToken.NULL) {
                                reader.nextNull();
                            } else if (tokenType == JsonToken.STRING) {
                                dataObj.autoPrintReceipt = Boolean.parseBoolean(reader.nextString());
                            } else if (tokenType == JsonToken.NUMBER) {
                                dataObj.autoPrintReceipt = reader.nextInt() != 0;
                            } else {
                                dataObj.autoPrintReceipt = reader.nextBoolean();
                            }
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.autoPrintReceipt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing printAmount...
                    case "printAmount":
                        try {
                            // The parsed value is stored as given, without a range check, so 0 or
                            // a negative number is kept.
                            dataObj.printAmount = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.printAmount\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing printSize...
                    case "printSize":
                        try {
                            // A missing or failed value stays at 80.
                            dataObj.printSize = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.printSize\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing deliverEtaPrompt...
                    case "deliverEtaPrompt":
                        try {
                            dataObj.deliverEtaPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.deliverEtaPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing riderArrivalPrompt...
                    case "riderArrivalPrompt":
                        try {
                            dataObj.riderArrivalPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.riderArrivalPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing printMethod...
                    case "printMethod":
                        try {
                            // This value determines isDefaultPrintMethod; the fallback of 1 makes
                            // that method return true.
                            dataObj.printMethod = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.printMethod\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }
                    // Begin processing pickingTasksReminderPrompt...
                    case "pickingTasksReminderPrompt":
                        try {
                            // Falls back to -100, while a new instance built directly starts at 3.
                            dataObj.pickingTasksReminderPrompt = reader.nextInt();
                            break;
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.setting.storage.SettingConfig.pickingTasksReminderPrompt\n"
                                    + e.getMessage());

                            reader.skipValue();
                            break;
                        }


                    // below deal with not defined field in Json
                    default:
                        // Skips the whole value of an unrecognised key, including nested objects
                        // and arrays. A "locale" key is handled this way too.
                        reader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace so that an enclosing reader can continue with its own
            // next token.
            reader.endObject();
        } catch (Exception e) {
            // Reached when the object as a whole cannot be read. With input null, read returns the
            // defaults object, while readNullable consumes the null and returns null.
            if (strictNil) {
                reader.skipValue();
                return null;
            }
            // In non-strict mode, the fields already parsed before the failure stay in the
            // returned object.
            reader.skipValue();
        }
        return dataObj;
    }

    @Override
    public SettingConfig read(JsonReader reader) throws IOException {
        // Non-strict mode: a malformed object still yields a SettingConfig, falling back to
        // defaults.
        return this.read(reader, false);
    }

    @Override
    public SettingConfig readNullable(JsonReader reader) throws IOException {
        // Strict mode: the whole-object failure path returns null instead of defaults.
        return this.read(reader, true);
    }
}
