/*
 * Converts a DialogModel to and from a JSON object with the string fields title, desc and hint, a
 * string array tags and a nested button object. Reading fills a default instance first: empty
 * strings, a new empty tag list, and the button from the TextLinkModel adapter's read(null). It
 * then walks the object's names, replacing defaults for the ones that match and skipping the rest.
 * Each field has its own try/catch that logs through JsonErrorLogger and skips the value, and each
 * tag element has its own guard, so bad data is dropped at the smallest unit. The button is read
 * and written by the adapter that JsonParser2 supplies for TextLinkModel.
 */
package com.garmetro.didi.global.merchant.business.promotion.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.dialog2.DialogModel;
import app.dialog2.TextLinkModel;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NewStoreMarketingPopupEntity_TypeAdapter extends NullableTypeAdapter<DialogModel> {
    private static final String TAG = "NewStoreMarketingPopupEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public DialogModel readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    /**
     * Fields are written in the order title, desc, tags, hint, button; tags and button are left
     * out when null, while the three strings always go through value(String).
     */
    @Override
    public void write(JsonWriter out, DialogModel data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title").value(data.getTitle());
        out.name("desc").value(data.getDesc());
        if (data.getTags() != null) {
            out.name("tags").beginArray();
            // Tags are written one by one as plain string values inside a JSON array; a null
            // element is passed to value unchanged.
            for (String item0 : data.getTags()) {
                out.value(item0);
            }
            out.endArray();
        }
        out.name("hint").value(data.getHint());
        if (data.getButton() != null) {
            out.name("button");
            JsonParser2.getAdapter(TextLinkModel.class).write(out, data.getButton());
        }
        out.endObject();
    }

    @Override
    public DialogModel read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public DialogModel read(JsonReader in, boolean noRead) throws IOException {
        DialogModel result = new DialogModel();
        // init type adapter and defaultInstance value
        result.setTitle("");
        result.setDesc("");
        // The tags loop appends to this same list, so tags is never null after a read: a missing
        // or rejected tags field leaves it empty. If tags appears twice in one object, the second
        // array is appended to the first.
        result.setTags(new ArrayList<>());
        result.setHint("");
        // A single adapter lookup supplies both the default button and the reader used for a
        // nested button object.
        TypeAdapter<TextLinkModel> ta_button = JsonParser2.getAdapter(TextLinkModel.class);
        result.setButton(ta_button.read(null));

        // A null reader returns the fully defaulted model, which is how read(null) gives this
        // type's default.
        if (in == null) {
            return result;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "title":
                        try {
                            JsonToken nextType = in.peek();
                            // A null title keeps the empty default; a number is taken as its text,
                            // e.g. 7 becomes "7", and a boolean or object is logged and skipped.
                            // The desc and hint fields below behave the same way.
                            if (nextType == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                        result.setTitle(in.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.title\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    case "desc":
                        try {
                            JsonToken nextType = in.peek();
                            if (nextType == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                        result.setDesc(in.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.desc\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    case "tags":
                        try {
                            JsonToken nextType = in.peek();
                            // A null or non-array tags value is logged as a type mismatch and
                            // consumed, and the list keeps what it already holds.
                            if (nextType == JsonToken.NULL) {
                                final String warnMsg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.tags\nExpected JSONArray but was JsonToken.NULL";
                                JsonErrorLogger.logError(warnMsg);

                                in.nextNull();
                            } else if (nextType == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                // Each element has its own try, so one bad item is dropped instead
                                // of the whole array. For ["a", null, 3] the list becomes ["a",
                                // "3"]: nextString throws on the null, the error is logged once,
                                // and skipValue consumes the null.
                                while (in.hasNext()) {
                                    try {
                                result.getTags().add(in.nextString());
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.tags\n" + e.getMessage());
                                        in.skipValue();
                                    }

                                }
                                in.endArray();
                            } else {
                                final String warnMsg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.tags\nExpected JSONArray but was " + nextType;
                                JsonErrorLogger.logError(warnMsg);

                                in.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.tags\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    case "hint":
                        try {
                            JsonToken nextType = in.peek();
                            if (nextType == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                        result.setHint(in.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.hint\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    case "button":
                        try {
                            JsonToken nextType = in.peek();
                            // A null button is logged and consumed, keeping the default from
                            // read(null); any token other than an object start is logged and
                            // skipped, so the nested adapter only ever receives an object.
                            if (nextType == JsonToken.NULL) {
                                final String warnMsg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.button\nExpected JSONObject but was JsonToken.NULL";
                                JsonErrorLogger.logError(warnMsg);

                                in.nextNull();
                            } else if (nextType == JsonToken.BEGIN_OBJECT) {
                                result.setButton(ta_button.read(in));
                            } else {
                                final String warnMsg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.button\nExpected JSONObject but was " + nextType;
                                JsonErrorLogger.logError(warnMsg);

                                in.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingPopupEntity.button\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    // Unknown names are skipped whole, so extra fields in the input are tolerated.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
        } catch (Exception e) {
            // Through readNullable a failure at the object level returns null; through read the
            // caller still gets the defaults plus any fields parsed before the failure.
            if (noRead) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
            }
        }

        return result;
    }
}
