/*
 * Converts the DialogModel of an online-reminder push to and from JSON: two strings, title and
 * msg, and two nested button objects, positiveBtn and negativeBtn, each a TextValueItem. Reading
 * starts from a model with empty strings and default buttons, then walks the object's keys and
 * overwrites only the fields it can parse. Button values are handed to the TextValueItem adapter
 * looked up from JsonParser2. An error inside one field is logged and skipped; an error in the
 * object as a whole returns null from readNullable and the partly filled model from read(reader).
 * write mirrors the same keys but leaves out any button that is null.
 */
package com.garmetro.didi.global.merchant.common.push.model.commononlineremind;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dialog.DialogModel;
import app.dialog.TextValueItem;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushCommonOnlineRemindEntity_TypeAdapter extends NullableTypeAdapter<DialogModel> {

    private static final String TAG = "PushCommonOnlineRemindEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public DialogModel readNullable(JsonReader reader) throws IOException {
        // Used by callers that want null, not a half-filled dialog, when the object can't be
        // parsed.
        return read(reader, true);
    }

    @Override
    public DialogModel read(JsonReader reader,
                            boolean nullOnError)
            throws IOException {
        DialogModel obj = new DialogModel();
        // Defaults kept when a field is missing or null
        obj.setTitle("");
        obj.setMsg("");
        // The adapter is fetched before reading starts because it is used twice: here to build the
        // default button, and later for the nested object.
        TypeAdapter<TextValueItem> positiveBtnAdapter = JsonParser2.getAdapter(TextValueItem.class);
        // read(null) asks the adapter for its default item; ActionEntity_TypeAdapter, for one,
        // returns empty text and value for a null reader, so with that adapter a payload with no
        // button keys still gets two empty buttons.
        obj.setPositiveBtn(((TextValueItem) positiveBtnAdapter.read(null)));
        TypeAdapter<TextValueItem> negativeBtnAdapter = JsonParser2.getAdapter(TextValueItem.class);
        obj.setNegativeBtn(((TextValueItem) negativeBtnAdapter.read(null)));
        // A null reader returns the model with an empty title and msg and the default buttons.
        if (reader == null) {
            return obj;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String __name__ = reader.nextName();
                switch (__name__) {
                    case "title": {
                        try {
                            // A JSON null leaves the empty default in place; a string replaces it,
                            // and JsonReader.nextString also accepts a number, so 5 becomes "5".
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                obj.setTitle(((String) reader.nextString()));
                            }
                        } catch (Exception e) {
                            // The log line names the entity field and carries the exception
                            // message; skipValue then consumes the bad value so the key loop can
                            // go on to the next name.
                            String errorStr = "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.title\n" + e.getMessage();
                            JsonErrorLogger.logError("\n" + errorStr);
                            reader.skipValue();
                        }
                        break;
                    }
                    case "msg": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                obj.setMsg(((String) reader.nextString()));
                            }
                        } catch (Exception e) {
                            String errorStr = "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.msg\n" + e.getMessage();
                            JsonErrorLogger.logError("\n" + errorStr);
                            reader.skipValue();
                        }
                        break;
                    }
                    case "positiveBtn": {
                        try {
                            // Peeking first separates three cases. Null keeps the default button
                            // but is logged as an error. An object is parsed. Anything else, e.g.
                            // a string or an array, is logged with its token and skipped.
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.positiveBtn\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // As a TypeAdapter, the nested adapter consumes exactly one value,
                                // the whole button object, which leaves the reader at the next key
                                // of this dialog object.
                                obj.setPositiveBtn(((TextValueItem) positiveBtnAdapter.read(reader)));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.positiveBtn\nExpected JSONObject but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            String errorStr = "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.positiveBtn\n" + e.getMessage();
                            JsonErrorLogger.logError("\n" + errorStr);
                            reader.skipValue();
                        }
                        break;
                    }
                    case "negativeBtn": {
                        try {
                            // Handled the same three ways as positiveBtn; only the setter and the
                            // logged field name differ.
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.negativeBtn\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                obj.setNegativeBtn(((TextValueItem) negativeBtnAdapter.read(reader)));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.negativeBtn\nExpected JSONObject but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            String errorStr = "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.commononlineremind.PushCommonOnlineRemindEntity.negativeBtn\n" + e.getMessage();
                            JsonErrorLogger.logError("\n" + errorStr);
                            reader.skipValue();
                        }
                        break;
                    }
                    // Keys other than the four known ones are skipped with their whole value.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
        } catch (Exception e) {
            if (nullOnError) {
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return (DialogModel) obj;
    }

    @Override
    public void write(JsonWriter writer,
                      DialogModel src)
            throws IOException {
        // A null model is written as JSON null.
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Title and msg are written on every call, unlike the buttons below.
        writer.name("title").value(src.getTitle());
        writer.name("msg").value(src.getMsg());
        // A null button is left out entirely rather than written as null; when the JSON is read
        // back, the missing key leaves the default button in place.
        if (src.getPositiveBtn() != null) {
            writer.name("positiveBtn");
            TypeAdapter<TextValueItem> itemAdapter = JsonParser2.getAdapter(TextValueItem.class);
            itemAdapter.write(writer, src.getPositiveBtn());
        }
        if (src.getNegativeBtn() != null) {
            writer.name("negativeBtn");
            TypeAdapter<TextValueItem> itemAdapter = JsonParser2.getAdapter(TextValueItem.class);
            itemAdapter.write(writer, src.getNegativeBtn());
        }
        writer.endObject();
    }

    @Override
    public DialogModel read(JsonReader reader)
            throws IOException {
        // A plain read keeps the partly filled model on a structural error instead of returning
        // null.
        return read(reader, false);
    }
}
