/*
 * Converts PopupConfig objects to and from JSON objects for the app's JSON2 parsing layer, one
 * entry per field of the popup settings. The single read(JsonReader, boolean) does all parsing,
 * and both readNullable and read(JsonReader) forward to it with a different nullable flag. Parsing
 * first fills every field with a default and then overwrites only the keys it can read, so a bad
 * value is logged through JsonErrorLogger and skipped rather than aborting the whole object. The
 * nested innerMallDesc object is read and written through the adapter registered in JsonParser2
 * for ProMallInfo.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.home.entity.ShopAddressDefaultInfoEntity_TypeAdapter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import merchant.shop.address.ProMallInfo;
import shopcheck.PopupConfig;

/**
 * Subclasses NullableTypeAdapter so callers can choose between a lenient read that returns a
 * partly filled object and a nullable read that returns null when the object itself cannot be
 * read.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
final public class PopUpEntity_TypeAdapter extends NullableTypeAdapter<PopupConfig> {
    private static final String TAG = "PopUpEntity_TypeAdapterTAG";
    private StringBuilder sb;
    /**
     * Nullable entry point: if the object's structure cannot be read, for example the value is a
     * string instead of an object, this returns null instead of a default-filled PopupConfig.
     */
    @Override
    public PopupConfig readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * A null config becomes a JSON null. Otherwise every scalar field is written under the same
     * key that read() looks for, so a written object can be read back by this adapter.
     */
    @Override
    public void write(JsonWriter jsonWriter, PopupConfig popupConfig) throws IOException {
        if (popupConfig == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("addrsPopup")
                .value(popupConfig.addrsPopup);
        jsonWriter.name("bizAndPhonePopup")
                .value(popupConfig.bizAndPhonePopup);
        jsonWriter.name("link")
                .value(popupConfig.link);
        jsonWriter.name("bizRecoverPopup")
                .value(popupConfig.bizRecoverPopup);
        jsonWriter.name("updateAutoswitchPopup")
                .value(popupConfig.updateAutoswitchPopup);
        jsonWriter.name("bizRecoverPopupTranslate")
                .value(popupConfig.bizRecoverPopupTranslate);
        jsonWriter.name("updateAutoswitchPopupTranslate")
                .value(popupConfig.updateAutoswitchPopupTranslate);
        jsonWriter.name("popupGray")
                .value(popupConfig.popupGray);
        jsonWriter.name("popupUrl")
                .value(popupConfig.popupUrl);
        jsonWriter.name("innerMallDescPopup")
                .value(popupConfig.innerMallDescPopup);
        // The nested object is emitted only when present, so a null innerMallDesc leaves the key
        // out of the output.
        if (popupConfig.innerMallDesc != null) {
            jsonWriter.name("innerMallDesc");
            // The adapter is looked up from JsonParser2 on each write, so the nested format is
            // whatever is registered there for ProMallInfo.
            TypeAdapter<ProMallInfo> innerMallDescProMallInfoTypeAdapter = JsonParser2.getAdapter(ProMallInfo.class);
            innerMallDescProMallInfoTypeAdapter.write(jsonWriter, popupConfig.innerMallDesc);
        }
        jsonWriter.endObject();
    }

    /**
     * Fields start at these defaults and change only when their key is present with a readable
     * value. The sentinels are -1 for int fields, "" for strings and false for popupGray. For
     * input {"link":"x"}, the result has link "x", while addrsPopup stays -1 and popupUrl stays
     * "".
     */
    @Override
    public PopupConfig read(JsonReader jsonReader,boolean isNullable) throws IOException {
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.addrsPopup = -1;
        popupConfig.bizAndPhonePopup = -1;
        popupConfig.link = "";
        popupConfig.bizRecoverPopup = -1;
        popupConfig.updateAutoswitchPopup = -1;
        popupConfig.bizRecoverPopupTranslate = "";
        popupConfig.updateAutoswitchPopupTranslate = "";
        popupConfig.popupGray = false;
        popupConfig.popupUrl = "";
        popupConfig.innerMallDescPopup = -1;
        // The nested adapter is fetched before the null-reader check, so the lookup happens even
        // when only defaults are wanted.
        TypeAdapter<ProMallInfo> innerMallDescTypeAdapter = JsonParser2.getAdapter(ProMallInfo.class);
        // A null reader yields the default-filled object. ShopOpenCheckEntity_TypeAdapter relies
        // on this to build a default popUpParams.
        if (jsonReader == null) return popupConfig;
        try  {
            jsonReader.beginObject();
            // Keys are handled in whatever order they arrive. If a key appears twice, the later
            // readable value overwrites the earlier one.
            while (jsonReader.hasNext()) {
                String readField = jsonReader.nextName();
                switch (readField) {
                    case "addrsPopup": {
                        // Gson's nextInt accepts a JSON number or a quoted integer such as "3". A
                        // null, 2.5 or "abc" throws instead. The catch logs the field path, and
                        // skipValue consumes the bad value so the next nextName stays aligned,
                        // which leaves addrsPopup at -1.
                        try {
                            popupConfig.addrsPopup = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.addrsPopup\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "bizAndPhonePopup": {
                        try {
                            popupConfig.bizAndPhonePopup = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.bizAndPhonePopup\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "link": {
                        try {
                            // A JSON null is consumed but not stored, so link keeps "" rather than
                            // becoming null.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                popupConfig.link = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.link\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "bizRecoverPopup": {
                        try {
                            popupConfig.bizRecoverPopup = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.bizRecoverPopup\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "updateAutoswitchPopup": {
                        try {
                            popupConfig.updateAutoswitchPopup = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.updateAutoswitchPopup\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "bizRecoverPopupTranslate": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                popupConfig.bizRecoverPopupTranslate = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.bizRecoverPopupTranslate\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "updateAutoswitchPopupTranslate": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                popupConfig.updateAutoswitchPopupTranslate = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.updateAutoswitchPopupTranslate\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "popupGray": {
                        try {
                            // Accepts several encodings of a boolean. The string "true" (any case)
                            // gives true and any other string gives false. A number gives true
                            // unless it is 0, so 0 becomes false and 2 becomes true. A real
                            // boolean is read directly. A non-integer number such as 1.5 makes
                            // nextInt throw, and popupGray then stays false.
                            JsonToken token = jsonReader.peek();
                            if (token == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (token == JsonToken.STRING) {
                                popupConfig.popupGray = Boolean.parseBoolean(jsonReader.nextString());
                            } else if (token == JsonToken.NUMBER) {
                                int nextInt = jsonReader.nextInt();
                                popupConfig.popupGray = nextInt != 0;
                            } else {
                                popupConfig.popupGray = jsonReader.nextBoolean();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.popupGray\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "popupUrl": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                popupConfig.popupUrl = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.popupUrl\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "innerMallDescPopup": {
                        try {
                            popupConfig.innerMallDescPopup = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.innerMallDescPopup\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "innerMallDesc": {
                        try {
                            // Only an object token is parsed as ProMallInfo. A null leaves
                            // innerMallDesc unset, and any other token is logged and skipped.
                            JsonToken token = jsonReader.peek();
                            if (token == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // The registered adapter is cast to the nested adapter class and
                                // read through readNullable, so the nested adapter's
                                // null-on-failure mode decides what is stored. If the cast fails,
                                // the exception is caught below and the value is skipped.
                                popupConfig.innerMallDesc = ((ShopAddressDefaultInfoEntity_TypeAdapter) innerMallDescTypeAdapter).readNullable(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.innerMallDesc\n" + "Expected JSONObject but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.PopUpEntity.innerMallDesc\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    // Keys this adapter does not know are consumed and ignored, so new server
                    // fields do not break parsing.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // Closing the object here leaves the reader positioned after this value for the
            // caller.
            jsonReader.endObject();
        } catch (Exception w) {
            // In nullable mode the caller gets null. Otherwise the loop falls through and returns
            // the object with whatever fields were parsed before the failure.
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            } else {
                jsonReader.skipValue();
            }
        }
        return popupConfig;
    }

    /**
     * Plain Gson entry point: uses lenient mode, so even a malformed value produces a PopupConfig
     * rather than null.
     */
    @Override
    public PopupConfig read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
