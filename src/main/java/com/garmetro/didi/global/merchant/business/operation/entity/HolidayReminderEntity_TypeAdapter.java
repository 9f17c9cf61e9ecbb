/*
 * Converts a PopupConfigEntity to and from a JSON object with two flags, a toast text and a list
 * of popup dialogs. Reading starts from defaults: both flags false, empty text and an empty list.
 * It then fills each field from its key. The flags accept JSON booleans, strings or numbers. List
 * items are read one by one with the PopupDialogEntity adapter from JsonParser2, which is also
 * used to write them. Each failing field or list item is logged through JsonErrorLogger and
 * skipped, so one bad value does not discard the rest. The nullable flag decides what a failure of
 * the whole object returns.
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

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final
class HolidayReminderEntity_TypeAdapter
extends NullableTypeAdapter<PopupConfigEntity> {

    private static final String TAG = HolidayReminderEntity_TypeAdapter.class.getSimpleName() + "TAG";

    private StringBuilder sb;

    @Override
    public PopupConfigEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, PopupConfigEntity cls) throws IOException {
        // A null entity is written as JSON null; otherwise the flags and toast text are written
        // first and the list last.
        if (cls == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("isHitGrayConfig").value(cls.isHitGrayConfig());
        writer.name("isConsumed").value(cls.isConsumed());
        writer.name("toastContent").value(cls.getToastContent());
        // A null list is left out entirely instead of being written as null or as an empty array.
        if (cls.getPopupList() != null) {
            writer.name("popupList").beginArray();
            // The item adapter is looked up once per call and reused for every element.
            TypeAdapter<PopupDialogEntity> itemAdapter = JsonParser2.getAdapter(PopupDialogEntity.class);
            for (PopupDialogEntity item : cls.getPopupList()) {
                itemAdapter.write(writer, item);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public PopupConfigEntity read(JsonReader reader, boolean nullable) throws IOException {
        PopupConfigEntity result = new PopupConfigEntity();
        result.setHitGrayConfig(false);
        result.setConsumed(false);
        result.setToastContent("");
        // The list starts empty and mutable because reading appends to it through getPopupList
        // rather than replacing it.
        result.setPopupList(new ArrayList<>());
        // The item adapter is fetched before the null-reader check, so the lookup happens even
        // when the defaults are returned at once.
        TypeAdapter<PopupDialogEntity> itemAdapter = JsonParser2.getAdapter(PopupDialogEntity.class);
        if (reader == null) {
            return result;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "isHitGrayConfig":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }

                            // Strings go through Boolean.parseBoolean, which ignores case: "TRUE"
                            // gives true, while "1" or "yes" give false.
                            if (token == JsonToken.STRING) {
                                result.setHitGrayConfig(Boolean.parseBoolean(reader.nextString()));
                                break;
                            }

                            // numbers count as true unless zero
                            if (token == JsonToken.NUMBER) {
                                // A non-integral number such as 1.5 makes nextInt throw, so the
                                // flag keeps its prior value and the error is logged.
                                result.setHitGrayConfig(reader.nextInt() != 0);
                                break;
                            }
                            // Any other token is read as a JSON boolean; an object or array makes
                            // nextBoolean throw, and the catch skips it.
                            result.setHitGrayConfig(reader.nextBoolean());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderEntity.isHitGrayConfig");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "isConsumed":
                        try {
                            // Same conversion as isHitGrayConfig: null keeps false, while "true"
                            // in any case or a non-zero integer gives true.
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }

                            if (token == JsonToken.STRING) {
                                result.setConsumed(Boolean.parseBoolean(reader.nextString()));
                                break;
                            }

                            if (token == JsonToken.NUMBER) {
                                result.setConsumed(reader.nextInt() != 0);
                                break;
                            }
                            result.setConsumed(reader.nextBoolean());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderEntity.isConsumed");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "toastContent":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setToastContent(reader.nextString());
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderEntity.toastContent");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "popupList":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                // A JSON null is logged as a type mismatch, unlike the string and
                                // flag fields where null is quietly ignored, and the list stays as
                                // it was.
                                sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderEntity.popupList");
                                sb.append("\n");
                                sb.append("Expected JSONArray but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                reader.nextNull();
                                break;
                            } else {
                                if (token == JsonToken.BEGIN_ARRAY) {
                                    // Items are appended to the existing list, so if the key
                                    // appears twice, the second array's items follow the first's
                                    // instead of replacing them.
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            result.getPopupList().add(itemAdapter.read(reader));
                                        } catch (Exception e) {
                                            // If reading an item throws, the error is logged and
                                            // skipValue steps over that element; the loop
                                            // continues, so the other elements are still added.
                                            sb = new StringBuilder();
                                            sb.append("\n");
                                            sb.append("JSONParserError ERROR_JSON_FIELD");
                                            sb.append("\n");
                                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderEntity.popupList");
                                            sb.append("\n");
                                            sb.append(e.getMessage());
                                            JsonErrorLogger.logError(sb.toString());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                    break;
                                }

                                // Any other token, such as a string, is logged with its name, e.g.
                                // "Expected JSONArray but was STRING", and skipped, leaving the
                                // list unchanged.
                                sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderEntity.popupList");
                                sb.append("\n");
                                sb.append("Expected JSONArray but was ");
                                sb.append(token);
                                JsonErrorLogger.logError(sb.toString());
                                reader.skipValue();
                                break;
                            }
                        } catch (Exception e) {
                            // Catches failures of peek, beginArray or endArray themselves, outside
                            // any single element.
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderEntity.popupList");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Failure of the whole object: readNullable callers get null, while read callers get
            // the entity filled so far.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }

    /**
     * Delegates with nullable false, so an unreadable object comes back as the partly filled
     * entity instead of null.
     */
    @Override
    public PopupConfigEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
