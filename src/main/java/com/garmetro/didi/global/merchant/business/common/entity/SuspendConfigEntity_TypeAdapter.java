/*
 * Converts SuspendConfigEntity objects to and from JSON, mapping the title, popup type, a list of
 * time options and the minimum and maximum times onto the keys "suspendTitle", "popupType",
 * "suspendTimeOptions", "suspendMinTime" and "suspendMaxTime". Time options are handed element by
 * element to the CodeDesc adapter obtained from JsonParser2, both when writing and when reading.
 * Reading starts from a bean of defaults, overwrites each field only when its value parses, and
 * reports bad fields through JsonErrorLogger instead of failing. The boolean passed to
 * read(reader, boolean) selects whether a non-object input or an unhandled failure gives null or
 * the default-filled bean.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.merchant.config.CodeDesc;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullable = false,
    nullRule = 0
)
public final class SuspendConfigEntity_TypeAdapter extends NullableTypeAdapter<SuspendConfigEntity> {
    private StringBuilder sb;
    private static final String TAG = "SuspendConfigEntity_TypeAdapterTAG";

    @Override
    public SuspendConfigEntity readNullable(JsonReader reader) throws IOException {
        // Example: for the JSON text "abc" this skips the string and returns null, while
        // read(reader) returns the defaults: an empty title and -1 for the popup type and both
        // times.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out,SuspendConfigEntity suspendConfigEntity) throws IOException {
        // region json 序列化
        if (suspendConfigEntity == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
            // The JSON key names differ from the accessor names, so renaming either side must keep
            // them paired with the matching cases in read.
            out.name("suspendTitle").value(suspendConfigEntity.getTitle());
            out.name("popupType").value(suspendConfigEntity.getPopupType());
            // A null options list drops the key instead of writing null; the other four keys are
            // always written.
            if(suspendConfigEntity.getTimeOptions() != null){
                out.name("suspendTimeOptions").beginArray();
                // Each option is written by this adapter, so the element shape is whatever that
                // adapter produces.
                TypeAdapter<CodeDesc> adapter_0 = JsonParser2.getAdapter(CodeDesc.class);
                for (CodeDesc nextData:suspendConfigEntity.getTimeOptions()) {
                    adapter_0.write(out,nextData);
                }
                out.endArray();
            }
            out.name("suspendMinTime").value(suspendConfigEntity.getMinTime());
            out.name("suspendMaxTime").value(suspendConfigEntity.getMaxTime());

        out.endObject();
        // endregion
    }

    @Override
    public SuspendConfigEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public SuspendConfigEntity read(JsonReader reader, boolean peekNullHandled) throws IOException {
        // region json 反序列化
        final SuspendConfigEntity bean = new SuspendConfigEntity();
        // Defaults for keys that are absent, null or unparseable: empty title, popup type -1, an
        // empty options list and -1 for both times, so a -1 after reading cannot be told apart
        // from an explicit -1 in the JSON.
        bean.setTitle("");
        bean.setPopupType(-1);
        bean.setTimeOptions(new ArrayList<>());
        // The element adapter is fetched before the null-reader check, so the lookup happens on
        // every call.
        final TypeAdapter<CodeDesc> adapter_0 = JsonParser2.getAdapter(CodeDesc.class);
        bean.setMinTime(-1);
        bean.setMaxTime(-1);
        // A null reader returns the defaults even in nullable mode.
        if (reader == null) {
            return bean;
        }
        JsonToken peek;
        try {
            reader.beginObject();
        } catch (Exception e) {
            // A non-object value is skipped whole, leaving the reader just past it for the caller.
            if (peekNullHandled) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
                return bean;
            }
        }
        while (true) {
            try {
                if (reader.hasNext()) {
                    final String strKey = reader.nextName();
                    switch (strKey) {
                         case "suspendTitle":
                             try {
                                 peek = reader.peek();
                                 // A null title keeps the previous value, the empty default unless
                                 // an earlier key set it; nextString also accepts a number, so 5
                                 // becomes "5".
                                 if (peek == JsonToken.NULL) {
                                     reader.nextNull();
                                     continue;
                                 }
                                 bean.setTitle(reader.nextString());
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.suspendTitle\n"
                                         + e.getMessage());
                                 reader.skipValue();
                             }
                             break;
                         case "popupType":
                             try {
                                 // There is no null check here: a JSON null makes nextInt throw,
                                 // and the catch logs and skips it, leaving -1; a numeric string
                                 // such as "3" is accepted as 3.
                                 bean.setPopupType(reader.nextInt());
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.popupType\n"
                                         + e.getMessage());
                                 reader.skipValue();
                             }
                             break;
                         case "suspendTimeOptions":
                             try {
                                 peek = reader.peek();
                                 // A null or non-array options value is logged and leaves the list
                                 // unchanged, empty unless an earlier key filled it.
                                 if (peek == JsonToken.NULL) {
                                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.suspendTimeOptions\nExpected JSONArray but was JsonToken.NULL");
                                     reader.nextNull();
                                     continue;
                                 } else if (peek != JsonToken.BEGIN_ARRAY) {
                                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.suspendTimeOptions\nExpected JSONArray but was "
                                             + peek);
                                     reader.skipValue();
                                     continue;
                                 }
                                 reader.beginArray();
                                 // Each element is read by the CodeDesc adapter and appended, so a
                                 // repeated key accumulates options; an element whose read throws
                                 // is logged and skipped.
                                 while (reader.hasNext()) {
                                     try {
                                         bean.getTimeOptions().add(adapter_0.read(reader));
                                     } catch (Exception e) {
                                         JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.suspendTimeOptions\n"
                                                 + e.getMessage());
                                         reader.skipValue();
                                     }
                                 }
                                 reader.endArray();
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.suspendTimeOptions\n"
                                         + e.getMessage());
                                 reader.skipValue();
                                 continue;
                             }
                             break;
                         case "suspendMinTime":
                             try {
                                 // Handled like popupType: null or non-numeric values are logged
                                 // and skipped, keeping -1, and no ordering between minimum and
                                 // maximum is enforced here.
                                 bean.setMinTime(reader.nextInt());
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.suspendMinTime\n"
                                         + e.getMessage());
                                 reader.skipValue();
                             }
                             break;
                         case "suspendMaxTime":
                             try {
                                 bean.setMaxTime(reader.nextInt());
                             } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity.suspendMaxTime\n"
                                         + e.getMessage());
                                 reader.skipValue();
                             }
                             break;
                         default:
                             // Unknown keys are skipped whole so extra fields do not disturb
                             // parsing.
                             reader.skipValue();
                    }
                    continue;
                }
                reader.endObject();
                break;
            } catch (Exception e) {
                if (peekNullHandled) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                    return bean;
                }
            }
        }
        return bean;
        // endregion
    }
}
