/*
 * Converts Shop objects to and from JSON field by field, using Gson's streaming JsonReader and
 * JsonWriter. Reading first fills a new Shop with defaults: empty strings, -1 for the integer
 * codes, false, an empty list, and whatever the TimeOffsetInfoEntity adapter yields for a null
 * reader. It then walks the object's keys and overwrites only the values it can parse. A bad field
 * value is reported through JsonErrorLogger and skipped, so the rest of the object still loads. A
 * failure outside those per-field guards ends the read, giving null in nullable mode and otherwise
 * the bean as filled so far. Writing emits the same keys, including isApiConfirm for apiConfirm,
 * so its output can be fed back into read.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

/**
 * Each read builds its own Shop and locals and touches no instance field, so separate calls share
 * no parse state.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class Shop_TypeAdapter extends NullableTypeAdapter<Shop> {
    private static final String TAG = "Shop_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Strict entry point: delegates with nullable=false, so malformed input still yields a Shop
     * holding defaults rather than null.
     */
    @Override
    public Shop read(JsonReader $jsonReader) throws IOException  {
        return read($jsonReader, false);
    }

    /**
     * Delegates with nullable=true, which changes only the outer catch so that it returns null.
     * Example: for a JSON null where the object should be, beginObject throws, the catch consumes
     * the null, and this returns null, whereas read returns a default Shop.
     */
    @Override
    public Shop readNullable(JsonReader $jsonReader) throws IOException  {
        return read($jsonReader, true);
    }

    /**
     * Expects the reader to sit on the value to parse; both public read entry points funnel into
     * this method.
     */
    @Override
    public Shop read(JsonReader $jsonReader, boolean nullable) throws IOException  {
        // Defaults are set before any parsing, so absent keys, JSON nulls and values that fail to
        // parse leave a known value instead of Java's zero or null.
        Shop $bean  = new Shop() ;
        $bean.shopId  = "" ;
        $bean.shopName  = "" ;
        $bean.logo  = "" ;
        // -1 is the default for every integer code, so an absent or unreadable code stays distinct
        // from a real 0 sent in the JSON.
        $bean.status  = -1 ;
        $bean.showBizStatus  = -1 ;
        $bean.licenceExpireDoc  = "" ;
        $bean.url  = "" ;
        $bean.role  = -1 ;
        $bean.cityId  = "" ;
        $bean.currency  = "" ;
        $bean.timezone  = "" ;
        // An absent, null or unparsable isApiConfirm therefore reads as false.
        $bean.apiConfirm  = false ;
        $bean.countryCode  = "" ;
        // Looked up once here and reused by the timeOffsetInfo case below. Calling it with a null
        // reader supplies the default nested value, which a JSON object in the input later
        // replaces.
        TypeAdapter timeOffsetInfoTypeAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        $bean.timeOffsetInfo  = (TimeOffsetInfoEntity) timeOffsetInfoTypeAdapter.read(null);
        $bean.shopOnlineStatus  = -1 ;
        $bean.shopIsBanned  = -1 ;
        $bean.countyId  = "" ;
        $bean.countyGroupId  = "" ;
        $bean.contractorId  = "" ;
        $bean.pickingMode  = -1 ;
        $bean.businessType  = -1 ;
        // Filled in place by the businessChannel case. If that key appears twice, items from both
        // arrays accumulate, whereas for scalar fields the last occurrence wins.
        $bean.businessChannel  = new ArrayList<>();
        // With a null reader nothing is consumed and the defaults are returned as they stand, in
        // either mode.
        if ($jsonReader != null) {
            try {
                // Throws if the value is not an object, such as an array or a bare string; the
                // outer catch handles that case.
                $jsonReader .beginObject() ;
                while($jsonReader .hasNext() ){
                    String key = $jsonReader.nextName();
                    // Each case consumes exactly one value, either by reading it or by calling
                    // skipValue in its catch, so the loop stays aligned on the next name.
                    switch (key) {
                        case "shopId" :
                            try {
                                // An explicit JSON null is consumed and ignored, so shopId keeps
                                // the empty-string default instead of becoming null. Gson's
                                // nextString also accepts a number and returns its text, so 123
                                // becomes "123"; a boolean or an object throws and is skipped.
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.shopId = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                // The message carries the fully qualified field name and the
                                // exception text. The skipValue that follows consumes the value
                                // that failed, so the next loop pass reads a name rather than
                                // leftover data.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.shopId\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "shopName" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.shopName = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.shopName\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "logo" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.logo = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.logo\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "status" :
                            try {
                                // There is no null check here: a JSON null makes nextInt throw,
                                // the catch skips it, and status stays -1. A quoted integer such
                                // as "2" parses as 2, while 1.5 throws and is skipped.
                                $bean.status = $jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.status\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "showBizStatus" :
                            try {
                                $bean.showBizStatus = $jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.showBizStatus\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "licenceExpireDoc" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.licenceExpireDoc = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.licenceExpireDoc\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "url" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.url = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.url\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "role" :
                            try {
                                // Same pattern as status: a null or non-integer value leaves role
                                // at -1 after the value is logged and skipped.
                                $bean.role = $jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.role\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "cityId" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.cityId = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.cityId\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "currency" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.currency = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.currency\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "timezone" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.timezone = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.timezone\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        // The JSON key isApiConfirm feeds the field apiConfirm, and write uses the
                        // same key.
                        case "isApiConfirm" :
                            try {
                                // Three encodings are accepted. Strings go through
                                // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives
                                // false. Integers count as true when non-zero, so 2 gives true and
                                // 0 gives false. Real booleans are read as they are.
                                JsonToken peek = $jsonReader.peek();
                                if (peek == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else if (peek == JsonToken.STRING) {
                                    $bean.apiConfirm = Boolean.parseBoolean($jsonReader.nextString());
                                } else if (peek == JsonToken.NUMBER) {
                                    // A fractional number such as 1.5 makes nextInt throw, so it
                                    // is logged and skipped and apiConfirm stays false.
                                    $bean.apiConfirm = $jsonReader.nextInt() != 0 ;
                                } else {
                                    $bean.apiConfirm = $jsonReader.nextBoolean();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.isApiConfirm\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "countryCode" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.countryCode = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.countryCode\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "timeOffsetInfo" :
                            try {
                                // Unlike the string fields, a null here is logged as an error. It
                                // is still consumed, and the default from the null-reader call is
                                // kept.
                                JsonToken peek = $jsonReader.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.timeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                    $jsonReader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // The nested adapter consumes the whole object, including its
                                    // closing brace, before the loop reads the next name.
                                    $bean.timeOffsetInfo = (TimeOffsetInfoEntity) timeOffsetInfoTypeAdapter.read($jsonReader);
                                } else {
                                    // Any other token, such as an array or a string, is logged
                                    // with its type and skipped whole, keeping the default.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.timeOffsetInfo\nExpected JSONObject but was " + peek);
                                    $jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.timeOffsetInfo\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "shopOnlineStatus" :
                            try {
                                $bean.shopOnlineStatus = $jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.shopOnlineStatus\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "shopIsBanned" :
                            try {
                                $bean.shopIsBanned = $jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.shopIsBanned\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "countyId" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.countyId = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.countyId\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "countyGroupId" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.countyGroupId = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.countyGroupId\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "contractorId" :
                            try {
                                if ($jsonReader.peek() == JsonToken.NULL) {
                                    $jsonReader.nextNull();
                                } else {
                                    $bean.contractorId = $jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.contractorId\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "pickingMode" :
                            try {
                                $bean.pickingMode = $jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.pickingMode\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "businessType" :
                            try {
                                $bean.businessType = $jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.businessType\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        case "businessChannel" :
                            try {
                                // Null and non-array values are logged and leave the list empty,
                                // matching the timeOffsetInfo handling.
                                JsonToken peek = $jsonReader.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.businessChannel\nExpected JSONArray but was JsonToken.NULL");
                                    $jsonReader.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    $jsonReader.beginArray();
                                    while ($jsonReader.hasNext()) {
                                        // Each element has its own catch, so a bad element drops
                                        // only itself. Example: [1,"x",3] gives [1, 3] with one
                                        // logged error, while a quoted "4" is accepted as 4 by
                                        // nextInt.
                                        try {
                                            $bean.businessChannel.add($jsonReader.nextInt());
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.businessChannel\n" + e.getMessage());
                                            $jsonReader.skipValue();
                                        }
                                    }
                                    // Must follow the loop so the reader sits past the closing
                                    // bracket before the next name is read.
                                    $jsonReader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.businessChannel\nExpected JSONArray but was " + peek);
                                    $jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Shop.businessChannel\n" + e.getMessage());
                                $jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole, nested content included, so keys
                            // this adapter does not handle do not break parsing.
                            $jsonReader.skipValue();
                    }
                }
                // Consumes the closing brace, so a caller reading an enclosing array or object
                // continues at the right token.
                $jsonReader .endObject() ;
            } catch (Exception e) {
                // Reached for failures outside the per-field guards, chiefly a non-object value at
                // beginObject. skipValue moves past the offending value so that an enclosing parse
                // can continue.
                if (nullable) {
                    $jsonReader.skipValue();
                    return null;
                } else {
                    // Non-nullable mode falls through and returns the bean, which holds the
                    // defaults plus any fields read before the failure.
                    $jsonReader.skipValue();
                }
            }
        }
        return $bean;
    }

    @Override
    public void write(JsonWriter $jsonWriter, Shop $bean) throws IOException  {
        // A null Shop becomes JSON null, mirroring the null that readNullable can return.
        if ($bean == null) {
            $jsonWriter.nullValue();
            return;
        }

        // Fields are written in a fixed order, but read matches keys by name, so it does not
        // depend on this order.
        $jsonWriter.beginObject();
        // Strings go through JsonWriter.value(String), which writes JSON null for a null field;
        // reading that back restores the empty-string default.
        $jsonWriter.name("shopId").value($bean.shopId);
        $jsonWriter.name("shopName").value($bean.shopName);
        $jsonWriter.name("logo").value($bean.logo);
        // Integer fields are always written, including a -1 default, so a round trip keeps -1
        // rather than dropping the key.
        $jsonWriter.name("status").value($bean.status);
        $jsonWriter.name("showBizStatus").value($bean.showBizStatus);
        $jsonWriter.name("licenceExpireDoc").value($bean.licenceExpireDoc);
        $jsonWriter.name("url").value($bean.url);
        $jsonWriter.name("role").value($bean.role);
        $jsonWriter.name("cityId").value($bean.cityId);
        $jsonWriter.name("currency").value($bean.currency);
        $jsonWriter.name("timezone").value($bean.timezone);
        // Written under isApiConfirm, the key read expects rather than the field name, and always
        // as a JSON boolean, which read accepts directly.
        $jsonWriter.name("isApiConfirm").value($bean.apiConfirm);
        $jsonWriter.name("countryCode").value($bean.countryCode);
        // The key is left out entirely when the value is null; on read, an absent key keeps the
        // default from the nested adapter.
        if ($bean.timeOffsetInfo != null) {
            $jsonWriter.name("timeOffsetInfo");
            TimeOffsetInfoEntity timeOffsetInfo = $bean.timeOffsetInfo;
            // The adapter is looked up on each write rather than cached, and it writes the nested
            // object at the position right after the name.
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write($jsonWriter, timeOffsetInfo);
        }
        $jsonWriter.name("shopOnlineStatus").value($bean.shopOnlineStatus);
        $jsonWriter.name("shopIsBanned").value($bean.shopIsBanned);
        $jsonWriter.name("countyId").value($bean.countyId);
        $jsonWriter.name("countyGroupId").value($bean.countyGroupId);
        $jsonWriter.name("contractorId").value($bean.contractorId);
        $jsonWriter.name("pickingMode").value($bean.pickingMode);
        $jsonWriter.name("businessType").value($bean.businessType);
        // Left out when null, so read falls back to its empty list; an empty list is still written
        // as [].
        if ($bean.businessChannel != null) {
            $jsonWriter.name("businessChannel");
            $jsonWriter.beginArray();
            List<Integer> businessChannel = $bean.businessChannel;
            for (Integer item : businessChannel) {
                // Each Integer goes through value(Number), so a null element is written as JSON
                // null. On read that null makes nextInt throw, and the element is skipped.
                $jsonWriter.value(item);
            }
            $jsonWriter.endArray();
        }
        // Closes the object opened at the start, so the writer is left ready for the enclosing
        // structure.
        $jsonWriter.endObject();
    }
}
