/*
 * Converts a Merchant to and from JSON with Gson's streaming reader and writer, and reads
 * leniently. Reading starts from a Merchant filled with defaults: empty strings, -1 for role and
 * exCode, and an empty contractor list. It then overwrites only the fields whose values parse; a
 * bad field is logged through JsonErrorLogger and skipped, so the rest of the object still loads.
 * The two public read paths differ only in checkNull: read returns the default-filled Merchant
 * when the object itself is malformed, while readNullable returns null. Contractor entries are
 * handled in both directions by the adapter JsonParser2 returns for Contractor.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class Merchant_TypeAdapter extends NullableTypeAdapter<Merchant> {
    private StringBuilder sb;

    /**
     * Used where a broken object should read as null rather than as a Merchant of defaults, so it
     * passes checkNull as true.
     */
    @Override public Merchant readNullable(JsonReader reader) throws IOException {
        return this.read(reader, true);
    }

    private final static String TAG="Merchant_TypeAdapterTAG";

    /**
     * Writes every field under its JSON key even when the value is null, except contractors. That
     * key is left out entirely when the list is null, while an empty list still writes
     * "contractors": []. A null Merchant writes a JSON null.
     */
    @Override
    public void write(JsonWriter out, Merchant value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("phone");
            out.value(value.phone);
            out.name("token");
            out.value(value.token);
            out.name("uid");
            out.value(value.uid);
            out.name("role");
            out.value(value.role);
            if (value.contractors != null) {
                out.name("contractors");
                out.beginArray();
                // The Contractor adapter is looked up once per call, before the loop, and it
                // decides how each element, including a null one, is written.
                TypeAdapter<Contractor> contractorAdapter = JsonParser2.getAdapter(Contractor.class);
                for (final Contractor item : value.contractors) {
                    contractorAdapter.write(out, item);
                }
                out.endArray();
            }
            out.name("email");
            out.value(value.email);
            out.name("hideEmail");
            out.value(value.hideEmail);
            out.name("exCode");
            out.value(value.exCode);
            out.endObject();
    }

    /**
     * Default read path: passes checkNull as false, so a malformed object yields the
     * default-filled Merchant instead of null.
     */
    @Override public Merchant read(JsonReader reader) throws IOException {
       return this.read(reader, false);
    }


    @Override
    public Merchant read(JsonReader reader, boolean checkNull) throws IOException {
        // Defaults are set first so that any key that is missing, given as null, or fails to parse
        // leaves a known value. For example, {"uid":"7"} yields uid "7", phone "", role -1 and an
        // empty contractor list.
        Merchant target = new Merchant();
        target.phone="";

        target.token="";

        target.uid="";

        target.role=-1;

        target.contractors=new ArrayList<>();
        TypeAdapter<Contractor> contractorAdapter = JsonParser2.getAdapter(Contractor.class);

        target.email="";

        target.hideEmail="";

        target.exCode=-1;

        // A null reader returns the defaults, even when checkNull is true.
        if (reader == null) {
            return target;
        }
        // If the next token is not an object start, such as a string or a JSON null, beginObject
        // throws. The value is then skipped so the reader moves past it, and null or the defaults
        // are returned depending on checkNull.
        try {
            reader.beginObject();
        } catch (Exception ex) {
            if (checkNull) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
            return target;
        }
        while (true) {
            try {
                if (!reader.hasNext())break;
                String key = reader.nextName();
                // Keys are matched exactly. Any key not listed falls to default and its value is
                // skipped, so extra fields in the JSON do not disturb parsing.
                switch (key) {

                        case "phone":
                            try {
                            // A JSON null is consumed with nextNull and leaves the default empty
                            // string; only a non-null value replaces it. Token, uid, email and
                            // hideEmail follow the same pattern.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                target.phone = reader.nextString();
                            }
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.phone\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                        case "token":
                            try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                target.token = reader.nextString();
                            }
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.token\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                        case "uid":
                            try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                target.uid = reader.nextString();
                            }
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.uid\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                        case "role":
                            try {
                            // There is no null branch here. A JSON null or a non-numeric string
                            // makes nextInt throw without consuming the token, so the catch logs
                            // it and skipValue moves past it, leaving role at -1. Gson's nextInt
                            // also accepts a quoted number such as "3".
                            target.role = reader.nextInt();
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.role\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                        case "contractors":
                            try {
                            // Only an array is read. A null is logged and consumed, and any other
                            // token is logged and skipped; in both cases contractors stays the
                            // empty list from the defaults.
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.contractors\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.contractors\nExpected JSONArray but was "
                                        + token);
                                reader.skipValue();
                            } else {
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    try {

                                        // Each element goes through the Contractor adapter. If one
                                        // throws, it is logged and skipValue is called, so the
                                        // loop goes on to the next element and the items already
                                        // added are kept.
                                        target.contractors.add(contractorAdapter.read(reader));

                                    } catch (Exception exv) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.contractors\n"
                                                + exv.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            }
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.contractors\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                        case "email":
                            try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                target.email = reader.nextString();
                            }
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.email\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                        case "hideEmail":
                            try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                target.hideEmail = reader.nextString();
                            }
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.hideEmail\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                        case "exCode":
                            try {
                            // Same handling as role: a null or non-numeric value is logged and
                            // skipped, and exCode stays -1.
                            target.exCode = reader.nextInt();
                        } catch (Exception exf) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.common.model.Merchant.exCode\n"
                                    + exf.getMessage());
                            reader.skipValue();
                        }
                        break;

                    default:
                        reader.skipValue();
                }
            } catch (Exception exp) {
                if (checkNull) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
                return target;
            }
        }
        // endObject is reached only after hasNext reports no more names. A failure here follows
        // the same checkNull rule as beginObject.
        try {
            reader.endObject();
        } catch (Exception ex) {
            if (checkNull) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
            return target;
        }
        return target;
    }
}
