/*
 * Converts MerchantConfig to and from a JSON object with Gson's streaming API, delegating the
 * nested faqUrls, pickupPopupConf and suspendInfo objects and each guidanceList element to
 * adapters fetched from JsonParser2, and handling the two string lists and two booleans inline.
 * Several JSON keys differ from the Java field names: pickupPopup is stored under pickupPopupConf,
 * guidances under guidanceList, merchantFeedbackUniqueKeys under merchantFeedbackUniqueKeyList and
 * showSearchOrderInput under isShowSearchOrderInput; write and read use the same keys, so a config
 * survives a round trip. Reading first gives every field a default and then overwrites fields one
 * key at a time, so a bad value for one key is logged and skipped while the other keys are still
 * read.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.merchant.config.FaqUrls;
import app.merchant.config.Guidance;
import app.merchant.config.MerchantConfig;
import app.merchant.config.OrderStatusFilter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class CommonConfigEntity_TypeAdapter extends NullableTypeAdapter<MerchantConfig> {
    private StringBuilder sb;

    private final static String TAG = "CommonConfigEntity_TypeAdapterTAG";

    /**
     * Passes fromField as true: if the outer object itself fails to parse, the caller gets null
     * rather than a config holding defaults plus whatever was read so far.
     */
    @Override
    public MerchantConfig readNullable(JsonReader innerReader) throws IOException {
        return this.read(innerReader, true);
    }

    /**
     * Each nested object or list is written only when non-null, so a null one is left out of the
     * output rather than written as null, while the two booleans are always written.
     */
    @Override
    public void write(JsonWriter out, MerchantConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        if (value.faqUrls != null) {
            out.name("faqUrls");
            // The nested adapter writes its value right after the name just emitted, so it has to
            // produce exactly one JSON value for the object to stay well formed.
            TypeAdapter typeAdapter = JsonParser2.getAdapter(FaqUrls.class);
            typeAdapter.write(out, value.faqUrls);
        }

        if (value.pickupPopup != null) {
            out.name("pickupPopupConf");
            TypeAdapter typeAdapter = JsonParser2.getAdapter(OrderStatusFilter.class);
            typeAdapter.write(out, value.pickupPopup);
        }

        // The element adapter is looked up once and reused; each element, including a null entry,
        // is handed to it as is and in list order.
        if (value.guidances != null) {
            out.name("guidanceList").beginArray();
            TypeAdapter typeAdapter = JsonParser2.getAdapter(Guidance.class);
            for (Guidance n : value.guidances) {
                typeAdapter.write(out, n);
            }
            out.endArray();
        }


        // Written by the SuspendConfigEntity adapter, the same type whose adapter reads the key
        // back.
        if (value.suspendInfo != null) {
            out.name("suspendInfo");
            TypeAdapter typeAdapter = JsonParser2.getAdapter(SuspendConfigEntity.class);
            typeAdapter.write(out, value.suspendInfo);
        }

        // Each string becomes one array entry; an empty list is written as [].
        if (value.merchantFeedbackUniqueKeys != null) {
            out.name("merchantFeedbackUniqueKeyList").beginArray();
            for (String n : value.merchantFeedbackUniqueKeys) {
                out.value(n);
            }
            out.endArray();
        }

        // Always written, unlike the guarded parts above.
        out.name("newBusinessHour").value(value.newBusinessHour);

        // Written the same way as merchantFeedbackUniqueKeyList, one array entry per string.
        if (value.redNumList != null) {
            out.name("redNumList").beginArray();
            for (String n : value.redNumList) {
                out.value(n);
            }
            out.endArray();
        }
        // Uses the key isShowSearchOrderInput, which read maps to index 7.
        out.name("isShowSearchOrderInput").value(value.showSearchOrderInput);
        out.endObject();
    }

    /**
     * Defaults are set before the reader is checked, so a null reader, an empty object or a failed
     * field all leave a fully initialized config.
     */
    @Override
    public MerchantConfig read(JsonReader in, boolean fromField) throws IOException {
        MerchantConfig config = new MerchantConfig();
        TypeAdapter<FaqUrls> tempTypeAdapterBean;
        tempTypeAdapterBean = JsonParser2.getAdapter(FaqUrls.class);
        // Reading from a null reader gives the nested adapter's own default value; the same
        // adapter instance is kept and used again if the faqUrls key appears.
        config.faqUrls = tempTypeAdapterBean.read(null);

        TypeAdapter<OrderStatusFilter> tempTypeAdapterBean1;
        tempTypeAdapterBean1 = JsonParser2.getAdapter(OrderStatusFilter.class);
        // Same pattern as faqUrls: the OrderStatusFilter adapter supplies the default and later
        // reads pickupPopupConf.
        config.pickupPopup = tempTypeAdapterBean1.read(null);

        // The list is created here and only appended to later, so a guidanceList that appears
        // twice ends up holding the elements of both arrays, while a JSON null or a non-array
        // leaves it empty.
        config.guidances = new ArrayList();
        TypeAdapter<Guidance> tempTypeAdapterBean5;
        // Fetched now so it can be reused for every array element; no default element is added.
        tempTypeAdapterBean5 = JsonParser2.getAdapter(Guidance.class);

        TypeAdapter<SuspendConfigEntity> tempTypeAdapterBean9;
        tempTypeAdapterBean9 = JsonParser2.getAdapter(SuspendConfigEntity.class);
        // The suspendInfo default comes from the SuspendConfigEntity adapter read with a null
        // reader.
        config.suspendInfo = tempTypeAdapterBean9.read(null);

        // Like guidances, this list starts empty and is filled only by appending.
        config.merchantFeedbackUniqueKeys = new ArrayList();

        // Both boolean defaults are false, and a JSON null for either key keeps them false.
        config.newBusinessHour = false;
        config.redNumList = new ArrayList();
        config.showSearchOrderInput = false;

        // A null reader returns the defaults without reading anything.
        if (in == null) {
            return config;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {
                int fieldIndex = -1;
                String name = in.nextName();
                // Matches by hash first and then by equals; the index numbers follow the order of
                // the keys in write, not the order of these cases, and a key that fails both
                // checks keeps -1.
                switch (name.hashCode()) {
                    case -1489404204: {
                        if (name.equals("pickupPopupConf")) {
                            fieldIndex = 1;
                        }
                        break;
                    }
                    case -1325392309: {
                        if (name.equals("isShowSearchOrderInput")) {
                            fieldIndex = 7;
                        }
                        break;
                    }
                    case -1079874278: {
                        if (name.equals("faqUrls")) {
                            fieldIndex = 0;
                        }
                        break;
                    }
                    case -946149517: {
                        if (name.equals("redNumList")) {
                            fieldIndex = 6;
                        }
                        break;
                    }
                    case 129803286: {
                        if (name.equals("guidanceList")) {
                            fieldIndex = 2;
                        }
                        break;
                    }
                    case 901577482: {
                        if (name.equals("suspendInfo")) {
                            fieldIndex = 3;
                        }
                        break;
                    }
                    case 2000724511: {
                        if (name.equals("merchantFeedbackUniqueKeyList")) {
                            fieldIndex = 4;
                        }
                        break;
                    }
                    case 2036127620: {
                        if (name.equals("newBusinessHour")) {
                            fieldIndex = 5;
                        }
                        break;
                    }
                }

                // On each normal path a case consumes exactly one JSON value, by reading it, by
                // nextNull or by skipValue, which leaves the reader at the next key.
                switch (fieldIndex) {
                    case 0: {
                        try {
                            // A JSON null for a nested object is logged, consumed, and the break
                            // leaves the switch with the default faqUrls in place; break here
                            // exits the switch, not the loop.
                            if (in.peek() == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("faqUrls");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was JsonToken.NULL");
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.nextNull();
                                break;
                            }
                            // Only an object token reaches the nested adapter; a string or number
                            // is logged with the actual token type, such as STRING, and skipped,
                            // so the default stays.
                            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                                config.faqUrls = tempTypeAdapterBean.read(in);
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("faqUrls");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was ");
                                sb.append(in.peek());
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.skipValue();
                            }
                        } catch (Exception e) {
                            // Any exception from the nested adapter or the reader lands here: the
                            // message carries the exception text, and skipping the value lets the
                            // outer loop continue with the next key.
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("faqUrls");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // pickupPopupConf gets the same null, object-only and exception handling as
                    // faqUrls and writes into pickupPopup.
                    case 1: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("pickupPopupConf");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was JsonToken.NULL");
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.nextNull();
                                break;
                            }
                            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                                config.pickupPopup = tempTypeAdapterBean1.read(in);
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("pickupPopupConf");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was ");
                                sb.append(in.peek());
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.skipValue();
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("pickupPopupConf");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // guidanceList accepts only an array: null is logged and the list stays as
                    // built, and any other token is logged and skipped.
                    case 2: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("guidanceList");
                                sb.append("\n");
                                sb.append("Expected JSONArray but was JsonToken.NULL");
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.nextNull();
                                break;
                            }
                            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    // Each element is read in its own try, so one element that
                                    // throws is logged and skipped while later elements are still
                                    // added to the same list.
                                    try {
                                        config.guidances.add(tempTypeAdapterBean5.read(in));
                                    } catch (Exception e) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("\n");
                                        sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                        sb.append(".");
                                        sb.append("guidanceList");
                                        sb.append("\n");
                                        sb.append(e.getMessage());
                                        String errorMessage = sb.toString();
                                        JsonErrorLogger.logError(errorMessage);
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                                break;
                            }
                            // Reached only when the token is neither null nor an array, since both
                            // of those branches break out of the switch first.
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("guidanceList");
                            sb.append("\n");
                            sb.append("Expected JSONArray but was ");
                            sb.append(in.peek());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("guidanceList");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // suspendInfo is handled like faqUrls, using the adapter fetched at the start
                    // of read.
                    case 3: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("suspendInfo");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was JsonToken.NULL");
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.nextNull();
                                break;
                            }
                            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                                config.suspendInfo = tempTypeAdapterBean9.read(in);
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("suspendInfo");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was ");
                                sb.append(in.peek());
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.skipValue();
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("suspendInfo");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // merchantFeedbackUniqueKeyList is handled like guidanceList, except that each
                    // element is taken with nextString.
                    case 4: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("merchantFeedbackUniqueKeyList");
                                sb.append("\n");
                                sb.append("Expected JSONArray but was JsonToken.NULL");
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.nextNull();
                                break;
                            }
                            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    try {
                                        // Gson's nextString also accepts a number token and
                                        // returns its text, so ["a", 7] adds "a" and "7"; a null,
                                        // object or array element throws, is logged and skipped.
                                        config.merchantFeedbackUniqueKeys.add(in.nextString());
                                    } catch (Exception e) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("\n");
                                        sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                        sb.append(".");
                                        sb.append("merchantFeedbackUniqueKeyList");
                                        sb.append("\n");
                                        sb.append(e.getMessage());
                                        String errorMessage = sb.toString();
                                        JsonErrorLogger.logError(errorMessage);
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                                break;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("merchantFeedbackUniqueKeyList");
                            sb.append("\n");
                            sb.append("Expected JSONArray but was ");
                            sb.append(in.peek());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("merchantFeedbackUniqueKeyList");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // newBusinessHour accepts three token kinds and, unlike the object and list
                    // keys, consumes a JSON null silently without logging.
                    case 5: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                if (in.peek() == JsonToken.STRING) {
                                    // Boolean.parseBoolean ignores letter case, so "TRUE" gives
                                    // true, while "1" or "yes" gives false.
                                    config.newBusinessHour = Boolean.parseBoolean(in.nextString());
                                } else if (in.peek() == JsonToken.NUMBER) {
                                    // A number gives true unless it is 0, so 2 gives true; a
                                    // fractional value such as 1.5 or one outside int range makes
                                    // nextInt throw, and the catch logs it, skips the value and
                                    // leaves the field unchanged.
                                    int i = in.nextInt();
                                    config.newBusinessHour = i != 0;
                                } else {
                                    // Any other token goes to nextBoolean, which throws for an
                                    // object or array and so ends in the catch.
                                    config.newBusinessHour = in.nextBoolean();
                                }
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("newBusinessHour");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // redNumList is handled like merchantFeedbackUniqueKeyList, appending strings
                    // to the list created at the start.
                    case 6: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                sb.append(".");
                                sb.append("redNumList");
                                sb.append("\n");
                                sb.append("Expected JSONArray but was JsonToken.NULL");
                                String errorMessage = sb.toString();
                                JsonErrorLogger.logError(errorMessage);
                                in.nextNull();
                                break;
                            }
                            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    try {
                                        config.redNumList.add(in.nextString());
                                    } catch (Exception e) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("\n");
                                        sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                                        sb.append(".");
                                        sb.append("redNumList");
                                        sb.append("\n");
                                        sb.append(e.getMessage());
                                        String errorMessage = sb.toString();
                                        JsonErrorLogger.logError(errorMessage);
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                                break;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("redNumList");
                            sb.append("\n");
                            sb.append("Expected JSONArray but was ");
                            sb.append(in.peek());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("redNumList");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // isShowSearchOrderInput follows the same null, string, number and boolean
                    // rules as newBusinessHour and stores into showSearchOrderInput.
                    case 7: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                if (in.peek() == JsonToken.STRING) {
                                    config.showSearchOrderInput = Boolean.parseBoolean(in.nextString());
                                } else if (in.peek() == JsonToken.NUMBER) {
                                    int i = in.nextInt();
                                    config.showSearchOrderInput = i != 0;
                                } else {
                                    config.showSearchOrderInput = in.nextBoolean();
                                }
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonConfigEntity");
                            sb.append(".");
                            sb.append("isShowSearchOrderInput");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // Unknown keys are skipped whole, nested content included.
                    default: {
                        in.skipValue();
                        break;
                    }
                }

            }
            in.endObject();
        } catch (Exception e) {
            // Reached when the outer object cannot be opened, a key cannot be read or the object
            // cannot be closed; with fromField true the value is skipped and null returned,
            // otherwise the config keeps its defaults and any fields already read.
            if (fromField) {
                in.skipValue();
                return null;
            }

            in.skipValue();
        }

        return config;
    }

    /**
     * Passes fromField as false, so even a failing outer object returns a config instead of null.
     */
    @Override
    public MerchantConfig read(JsonReader innerReader) throws IOException {
        return this.read(innerReader, false);
    }

}
