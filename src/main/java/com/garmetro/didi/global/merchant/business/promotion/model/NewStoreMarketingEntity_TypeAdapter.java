/*
 * Converts a PopupModel to and from a JSON object holding a boolean showPopup flag and a nested
 * popup object. Reading first builds a default model, with the flag false and the popup taken from
 * the DialogModel adapter's read(null). It then walks the object's names, overwrites the fields
 * that match and skips every other name. A problem in one field is logged through JsonErrorLogger
 * and that value skipped, so the remaining fields still load. The nested popup is read and written
 * by the adapter that JsonParser2 returns for DialogModel.
 */
package com.garmetro.didi.global.merchant.business.promotion.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.dialog2.DialogModel;
import app.dialog2.PopupModel;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NewStoreMarketingEntity_TypeAdapter extends NullableTypeAdapter<PopupModel> {
    private static final String TAG = "NewStoreMarketingEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Used by callers that want null back, instead of a partly filled model, when the object as a
     * whole cannot be read; the difference is handled by the noRead branch at the end of read(in,
     * noRead).
     */
    @Override
    public PopupModel readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    /**
     * showPopup is always written; popup is left out entirely when it is null rather than written
     * as JSON null, so reading the output back gives the default popup from read(null).
     */
    @Override
    public void write(JsonWriter out, PopupModel data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("showPopup").value(data.isShowPopup());
        if (data.getPopup() != null) {
            out.name("popup");
            JsonParser2.getAdapter(DialogModel.class).write(out, data.getPopup());
        }
        out.endObject();
    }

    /**
     * Lenient entry: even when the object structure breaks, the caller still gets the
     * default-filled or partly filled model rather than null.
     */
    @Override
    public PopupModel read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public PopupModel read(JsonReader in, boolean noRead) throws IOException {
        PopupModel result = new PopupModel();
        // init type adapter and defaultInstance value
        result.setShowPopup(false);
        // The same adapter instance supplies the default value here and reads the nested object
        // below; passing a null reader asks it for its default object without touching any stream.
        TypeAdapter<DialogModel> ta_popup = JsonParser2.getAdapter(DialogModel.class);
        result.setPopup(ta_popup.read(null));

        // A null reader gives back the all-default model, which is how read(null) yields this
        // type's default.
        if (in == null) {
            return result;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "showPopup":
                        // The flag accepts several encodings: a string is true only for "true" in
                        // any letter case, so "yes" becomes false; a number is true when non-zero,
                        // e.g. 2 gives true and 0 gives false; JSON null leaves the default false.
                        try {
                            JsonToken nextType = in.peek();
                            switch (nextType) {
                                case NULL:
                                    in.nextNull();

                                    break;
                                case STRING:
                                    String strValue = in.nextString();
                                    result.setShowPopup(Boolean.parseBoolean(strValue));

                                    break;
                                case NUMBER:
                                    int intValue = in.nextInt();
                                    result.setShowPopup(intValue != 0);

                                    break;
                                default:
                            // Any other token goes to nextBoolean; an object or array here throws,
                            // and the catch logs it and then skips the value.
                            result.setShowPopup(in.nextBoolean());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingEntity.showPopup\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    case "popup":
                        try {
                            JsonToken nextType = in.peek();
                            // A null popup is logged as a mismatch and consumed, which keeps the
                            // default from read(null); a non-object such as a string is logged and
                            // skipped the same way.
                            if (nextType == JsonToken.NULL) {
                                final String warnMsg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingEntity.popup\nExpected JSONObject but was JsonToken.NULL";
                                JsonErrorLogger.logError(warnMsg);

                                in.nextNull();
                            } else if (nextType == JsonToken.BEGIN_OBJECT) {
                                result.setPopup(ta_popup.read(in));
                            } else {
                                final String warnMsg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingEntity.popup\nExpected JSONObject but was " + nextType;
                                JsonErrorLogger.logError(warnMsg);

                                in.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.model.NewStoreMarketingEntity.popup\n" + e.getMessage());
                            in.skipValue();
                        }


                        break;
                    default:
                        // Unknown names are skipped whole, nested content included, so extra
                        // fields in the input do not break the read.
                        in.skipValue();
                }
            }
            in.endObject();
        } catch (Exception e) {
            // This handles failures outside the per-field handlers, such as input that is not an
            // object: through readNullable the caller gets null, otherwise the caller gets the
            // fields read so far on top of the defaults.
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
