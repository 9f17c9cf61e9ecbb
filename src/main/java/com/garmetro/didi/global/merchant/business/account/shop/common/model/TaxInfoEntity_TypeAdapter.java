/*
 * Converts TaxInfoEntity to and from JSON with Gson's streaming JsonReader and JsonWriter. write
 * emits thirteen scalar fields unconditionally and the two picture lists only when they are
 * non-null. read builds an instance preset with defaults ("" for strings, -1 for the two int
 * fields, empty lists for pictures) and overwrites whatever keys it recognises. Unknown keys are
 * skipped, and a value that fails to read is logged with its field path and skipped before the
 * loop moves to the next key. readNullable and read(reader) both delegate to read(reader,
 * apiMode), which differs only in whether a failure of the whole object returns null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class TaxInfoEntity_TypeAdapter extends NullableTypeAdapter<TaxInfoEntity> {
    private static final String TAG = "TaxInfoEntity_TypeAdapterTAG"; //parserTag
    
    private StringBuilder sb;
    

    /**
     * Runs in apiMode, so a structurally broken object gives null; read(reader) instead returns
     * the default-filled instance.
     */
    @Override
    public TaxInfoEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }
    
    /**
     * Three keys differ from their getter names: "taxPayer" comes from getTaxPayerName,
     * "isShowTaxPayerInfo" from getShowTaxPayerInfo and "isMissingInfo" from getMissingInfo; the
     * read switch below must use the same keys or the values will not round-trip.
     */
    @Override
    public void write(JsonWriter writer, TaxInfoEntity emp) throws IOException {
        // A null instance is written as JSON null, not as an empty object.
        if (emp == null) {
            writer.nullValue();
            return;
        }
        // Fields go out in a fixed order; only the two lists are guarded by a null check, while
        // scalar values are passed to the writer as they are.
        writer.beginObject();

        writer.name("taxPayer").value(emp.getTaxPayerName());

        // The two int flags are written as numbers; read restores them with nextInt and falls back
        // to -1 when they are absent.
        writer.name("isShowTaxPayerInfo").value(emp.getShowTaxPayerInfo());

        writer.name("isMissingInfo").value(emp.getMissingInfo());

        writer.name("localTaxPayer").value(emp.getLocalTaxPayer());

        writer.name("taxId").value(emp.getTaxId());

        writer.name("localTaxId").value(emp.getLocalTaxId());

        writer.name("taxIdcif").value(emp.getTaxIdcif());

        writer.name("taxPayerIdcard").value(emp.getTaxPayerIdcard());

        writer.name("taxPayerAddr").value(emp.getTaxPayerAddr());

        writer.name("localTaxPayerAddr").value(emp.getLocalTaxPayerAddr());

        writer.name("localTaxPaymentMethod").value(emp.getLocalTaxPaymentMethod());

        // A null list omits the key entirely; on read the missing key leaves the preset empty
        // list, so a null list comes back as [].
        if (emp.getTaxPics() != null) {
            writer.name("taxPics").beginArray();
            for (String item : emp.getTaxPics()) {
                // Elements are written as JSON strings in list order, matching the nextString
                // calls that rebuild the list on read.
                writer.value(item);
            }
            writer.endArray();
        }

        // Key order in the output has no effect on reading, since the read loop dispatches on each
        // key name as it arrives.
        writer.name("taxPayerPostcode").value(emp.getTaxPayerPostcode());

        writer.name("taxSourceType").value(emp.getTaxSourceType());

        // Same rule as taxPics: the key is written only for a non-null list.
        if (emp.getLocalTaxPics() != null) {
            writer.name("localTaxPics").beginArray();
            for (String item : emp.getLocalTaxPics()) {
                writer.value(item);
            }
            writer.endArray();
        }

        // Closes the object opened above, including when both lists were omitted.
        writer.endObject();
    }
    
    /**
     * Walks one JSON object key by key, filling a preset instance; the result is null only when
     * apiMode is set and the object as a whole fails.
     */
    @Override
    public TaxInfoEntity read(JsonReader reader,boolean apiMode) throws IOException {
        // The presets make every absent, null or unreadable field predictable: for {"taxId":"A1"}
        // the result has taxId "A1", both int flags -1, every other string "" and both lists
        // empty.
        TaxInfoEntity outer = new TaxInfoEntity();
        outer.setTaxPayerName("");
        outer.setShowTaxPayerInfo(-1);
        outer.setMissingInfo(-1);
        outer.setLocalTaxPayer("");
        outer.setTaxId("");
        outer.setLocalTaxId("");
        outer.setTaxIdcif("");
        outer.setTaxPayerIdcard("");
        outer.setTaxPayerAddr("");
        outer.setLocalTaxPayerAddr("");
        outer.setLocalTaxPaymentMethod("");
        // The array branches add to whatever getTaxPics() and getLocalTaxPics() return instead of
        // setting a list, so empty lists are put in place before parsing.
        outer.setTaxPics(new ArrayList<String>());
        outer.setTaxPayerPostcode("");
        outer.setTaxSourceType("");
        outer.setLocalTaxPics(new ArrayList<String>());
        // A null reader skips parsing and returns the preset instance in either mode.
        if (reader != null) {
            try {
                // beginObject throws if the value is not an object, e.g. a JSON array; control
                // then goes to the outer catch.
                reader.beginObject();
                // Each pass must consume exactly one name and one value to keep the reader aligned
                // for the next nextName.
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    // The first switch only filters: known keys keep da true and reach the second
                    // switch, and any other key has its value skipped so the reader is back at a
                    // name.
                    boolean da = true;
                    switch (key) {
                        case "taxPayer":
                            break;
                        case "isShowTaxPayerInfo":
                            break;
                        case "isMissingInfo":
                            break;
                        case "localTaxPayer":
                            break;
                        case "taxId":
                            break;
                        case "localTaxId":
                            break;
                        case "taxIdcif":
                            break;
                        case "taxPayerIdcard":
                            break;
                        case "taxPayerAddr":
                            break;
                        case "localTaxPayerAddr":
                            break;
                        case "localTaxPaymentMethod":
                            break;
                        case "taxPics":
                            break;
                        case "taxPayerPostcode":
                            break;
                        case "taxSourceType":
                            break;
                        case "localTaxPics":
                            break;
                        default:
                            // skipValue consumes a whole nested value in one call, e.g. an unknown
                            // key holding an object that contains arrays.
                            reader.skipValue();
                            da = false;
                    }
                    if (!da) continue;
                    // The second switch reads each known key; if a scalar key repeats in the
                    // input, its later value overwrites the earlier one.
                    switch (key) {
                        
                        //region read filed taxPayer
                        case "taxPayer":
                            try {
                                // JSON null is consumed without a setter call, so the field keeps
                                // "" rather than becoming null.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Gson's nextString also accepts numbers and returns their
                                    // text, e.g. 42 is stored as "42".
                                    outer.setTaxPayerName(reader.nextString());
                                }
                            } catch (Exception e) {
                                // The catch logs the field path and message, then skipValue
                                // consumes the offending value, such as an object or array, so the
                                // loop can read the next name.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPayer\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed isShowTaxPayerInfo
                        case "isShowTaxPayerInfo":
                            try {
                                // nextInt accepts 1 or "1" but throws on null, true or 1.5; on
                                // failure the field keeps its -1 preset.
                                outer.setShowTaxPayerInfo(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.isShowTaxPayerInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed isMissingInfo
                        case "isMissingInfo":
                            try {
                                // Same integer rules as isShowTaxPayerInfo; a JSON null here is
                                // logged as an error, unlike a null for a string field.
                                outer.setMissingInfo(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.isMissingInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed localTaxPayer
                        case "localTaxPayer":
                            // localTaxPayer and the remaining string fields follow the taxPayer
                            // pattern: null keeps "", and a non-string structure is logged and
                            // skipped.
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setLocalTaxPayer(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxPayer\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed taxId
                        case "taxId":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // taxId is kept as a string, so an unquoted number like 12345
                                    // is stored as "12345" by nextString.
                                    outer.setTaxId(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed localTaxId
                        case "localTaxId":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setLocalTaxId(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed taxIdcif
                        case "taxIdcif":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setTaxIdcif(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxIdcif\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed taxPayerIdcard
                        case "taxPayerIdcard":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setTaxPayerIdcard(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPayerIdcard\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed taxPayerAddr
                        case "taxPayerAddr":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setTaxPayerAddr(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPayerAddr\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed localTaxPayerAddr
                        case "localTaxPayerAddr":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setLocalTaxPayerAddr(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxPayerAddr\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed localTaxPaymentMethod
                        case "localTaxPaymentMethod":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setLocalTaxPaymentMethod(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxPaymentMethod\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed taxPics
                        case "taxPics":
                            try {
                                // For a list, JSON null is logged as an error, unlike the silent
                                // null of string fields, and the list stays as preset.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPics\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPics\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                } else {
                                    // Elements are read one at a time, so a bad element costs only
                                    // itself: ["a", null, {}, "b"] yields ["a", "b"] with two log
                                    // entries.
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // Appends to the preset list, so a second "taxPics"
                                            // key adds its elements after those of the first
                                            // instead of replacing them.
                                            outer.getTaxPics().add(reader.nextString());
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPics\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    // endArray must close the array before the next nextName;
                                    // otherwise the object loop would meet an array token.
                                    reader.endArray();
                                }
                            } catch (Exception e) {
                                // Catches failures outside the per-element handler, such as from
                                // beginArray or endArray, and logs them under taxPics.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPics\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed taxPayerPostcode
                        case "taxPayerPostcode":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setTaxPayerPostcode(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxPayerPostcode\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed taxSourceType
                        case "taxSourceType":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setTaxSourceType(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.taxSourceType\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed localTaxPics
                        case "localTaxPics":
                            // localTaxPics repeats the taxPics handling: null or non-array values
                            // are logged and leave the empty list, and bad elements are skipped
                            // one by one.
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxPics\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxPics\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                } else {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // Appends to the list returned by getLocalTaxPics(),
                                            // so elements from repeated keys accumulate.
                                            outer.getLocalTaxPics().add(reader.nextString());
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxPics\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.localTaxPics\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        
                    }
                }
                // Consumes the closing brace so the enclosing parser resumes after this object.
                reader.endObject();
            } catch (Exception e) {
                // Only apiMode turns a failed object into null; the value is skipped first in both
                // branches.
                if (apiMode) {
                    reader.skipValue();
                    return null;
                }
                // Outside apiMode the caller gets the instance with its defaults plus every field
                // set before the failure.
                reader.skipValue();
            }
        }
        // Returned even when every key was unknown, in which case it holds only the presets.
        return outer;
    }
    
    /**
     * Uses apiMode false, so this overload never returns null for a failed object.
     */
    @Override
    public TaxInfoEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
