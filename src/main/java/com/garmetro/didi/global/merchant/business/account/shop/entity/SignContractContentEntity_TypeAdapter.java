/*
 * Converts SignContractContentEntity to and from a JSON object with a "days" string, a
 * "contractBody" array of SignContractItemEntity and a "tipInfo" object of type
 * SignContractTipInfoEntity. The two nested types go through adapters from JsonParser2.getAdapter,
 * in write as well as read. read first builds a complete default entity: empty days, an empty body
 * list, and the tip adapter's own default for a null reader. It then replaces each part only when
 * its key holds the expected JSON type. Any mismatch is logged with the field's full name and
 * skipped, so one bad field does not lose the others. A failure of the object as a whole makes
 * readNullable return null and read return the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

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

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class SignContractContentEntity_TypeAdapter extends NullableTypeAdapter<SignContractContentEntity> {
    private static final String TAG = "SignContractContentEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public SignContractContentEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, SignContractContentEntity signContractContent) throws IOException {
        if (signContractContent == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // days is always written, even when null, in which case JsonWriter writes a JSON null.
        jsonWriter.name("days").value(signContractContent.getDays());
        // A null body leaves the "contractBody" key out instead of writing null. An empty list
        // writes [].
        if (signContractContent.getContractBody() != null) {
            jsonWriter.name("contractBody").beginArray();
            final TypeAdapter typeAdapter = JsonParser2.getAdapter(SignContractItemEntity.class);
            for (SignContractItemEntity item : signContractContent.getContractBody()) {
                typeAdapter.write(jsonWriter, item);
            }
            jsonWriter.endArray();
        }
        // The name is written first and the nested adapter then writes the object as that key's
        // value. A null tipInfo omits the key altogether.
        if (signContractContent.getTipInfo() != null) {
            jsonWriter.name("tipInfo");
            JsonParser2.getAdapter(SignContractTipInfoEntity.class).write(jsonWriter, signContractContent.getTipInfo());
        }
        jsonWriter.endObject();
    }

    @Override
    public SignContractContentEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        SignContractContentEntity signContractContent = new SignContractContentEntity();
        // Defaults are fixed before any key is read, so fields whose keys are absent keep them.
        signContractContent.setDays("");
        signContractContent.setContractBody(new ArrayList<>());
        // Both nested adapters are fetched once, outside the loop, and reused for every element
        // and for the tipInfo default.
        final TypeAdapter contractBodyTypeAdapter = JsonParser2.getAdapter(SignContractItemEntity.class);
        final TypeAdapter tipInfoTypeAdapter = JsonParser2.getAdapter(SignContractTipInfoEntity.class);
        // Reading from a null reader yields the nested entity's default instance
        signContractContent.setTipInfo((SignContractTipInfoEntity) tipInfoTypeAdapter.read(null));
        // The null-reader check comes after the tipInfo default, so even this early return carries
        // a tipInfo built by the nested adapter.
        if (jsonReader == null) {
            return signContractContent;
        }

        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "days":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // nextString accepts a JSON number as well, so "days": 7 is stored
                                // as "7". A JSON null is consumed and leaves "".
                                signContractContent.setDays(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.days\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    case "contractBody":
                        try {
                            final JsonToken token = jsonReader.peek();
                            // A null body is logged as an error, and the body list stays the empty
                            // list created above.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.contractBody\nExpected JSONArray but was JsonToken.NULL");
                                jsonReader.nextNull();
                            }else if (token == JsonToken.BEGIN_ARRAY) {
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    try {
                                        // Each array element becomes one SignContractItemEntity,
                                        // appended in order.
                                        signContractContent.getContractBody().add((SignContractItemEntity) contractBodyTypeAdapter.read(jsonReader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.contractBody\n" + e.getMessage());
                                        // A failing element is logged and skipped, and reading
                                        // goes on with the next one. For example, four elements
                                        // with one bad one give a body of three.
                                        jsonReader.skipValue();
                                    }
                                }
                                jsonReader.endArray();
                            } else  {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.contractBody\nExpected JSONArray but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.contractBody\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    case "tipInfo":
                        try {
                            final JsonToken token = jsonReader.peek();
                            // A JSON null is logged and consumed, and tipInfo keeps the default
                            // built before the loop, so it is not set to null.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.tipInfo\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // Only an actual object is passed to the nested adapter. Other
                                // token types never reach it, so they cannot disturb the reader
                                // position inside it.
                                signContractContent.setTipInfo((SignContractTipInfoEntity) tipInfoTypeAdapter.read(jsonReader));
                            } else {
                                // Values such as a string or an array are logged with their token
                                // type and skipped whole, and the default tipInfo is kept.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.tipInfo\nExpected JSONObject but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractContentEntity.tipInfo\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {
            // Field-level problems are caught inside the loop, so this catch handles only failures
            // of the enclosing object, such as a missing opening brace.
            if (nullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return signContractContent;
    }

    @Override
    public SignContractContentEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
