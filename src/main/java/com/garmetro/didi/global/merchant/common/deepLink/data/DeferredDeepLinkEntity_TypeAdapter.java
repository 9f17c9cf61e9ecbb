/*
 * Gson adapter that turns a deferred deep-link JSON object into a PageConfig and writes one back
 * as the same five fields. Reading starts from defaults: "" for the two strings and -1 for the
 * three ints. Each known field is parsed in its own try, so one malformed field is logged and
 * skipped while the others still load. A failure outside those per-field blocks ends the read. In
 * nullable mode the result is then null; otherwise it is the partly filled object.
 */
package com.garmetro.didi.global.merchant.common.deepLink.data;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import link.PageConfig;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

/**
 * The nullable reading path is reached through readNullable, which passes true to read(reader,
 * nullable).
 */
@JsonClass(nullable = false,nullRule = 0)
@Keep
public final class DeferredDeepLinkEntity_TypeAdapter extends NullableTypeAdapter<PageConfig> {
    private static final String TAG = "DeferredDeepLinkEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public PageConfig read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public PageConfig readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, PageConfig value) throws IOException {
        // A null PageConfig is written as JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("landingPageLink").value(value.getLandingPageLink());
        writer.name("isNeedTopBanner").value(value.getNeedTopBanner());
        writer.name("isForceSkipDefaultIndexCheck").value(value.getForceSkipDefaultIndexCheck());
        writer.name("openfrom").value(value.getOpenFrom());
        writer.name("isSelfDdl").value(value.getSelfDdl());
        writer.endObject();
    }

    @Override
    public PageConfig read(JsonReader reader, boolean nullable) throws IOException {
        // The defaults mark fields that were absent or unusable, so -1 on an int field means "not
        // given", not a real value.
        PageConfig value = new PageConfig();
        value.setLandingPageLink("");
        value.setNeedTopBanner(-1);
        value.setForceSkipDefaultIndexCheck(-1);
        value.setOpenFrom("");
        value.setSelfDdl(-1);
        // A null reader returns the all-default object instead of throwing.
        if (reader != null) {
            try {
                reader.beginObject();
                String _name;
                while (reader.hasNext()) {
                    _name = reader.nextName();
                    switch (_name) {
                        case "landingPageLink":
                            try {
                                // JSON null is consumed and leaves the "" default in place. For
                                // example, {"openfrom":null} yields openFrom "".
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    value.setLandingPageLink(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.common.deepLink.data.DeferredDeepLinkEntity" + ".landingPageLink\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isNeedTopBanner":
                            try {
                                // Gson's nextInt also accepts a quoted number, so
                                // "isNeedTopBanner":"1" gives 1. A non-numeric value throws, the
                                // value is skipped, and -1 stays.
                                value.setNeedTopBanner(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.common.deepLink.data.DeferredDeepLinkEntity" + ".isNeedTopBanner\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isForceSkipDefaultIndexCheck":
                            try {
                                value.setForceSkipDefaultIndexCheck(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.common.deepLink.data.DeferredDeepLinkEntity" + ".isForceSkipDefaultIndexCheck\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "openfrom":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    value.setOpenFrom(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.common.deepLink.data.DeferredDeepLinkEntity" + ".openfrom\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isSelfDdl":
                            try {
                                value.setSelfDdl(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.common.deepLink.data.DeferredDeepLinkEntity" + ".isSelfDdl\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped whole, nested objects included, so new server
                        // fields do not break parsing.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    // The non-nullable path falls through and returns whatever fields were set
                    // before the failure.
                    reader.skipValue();
                }
            }
        }

        return value;
    }

}
