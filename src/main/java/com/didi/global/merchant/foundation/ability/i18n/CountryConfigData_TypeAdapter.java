/*
 * Reads and writes CountryConfigData as a JSON object using Gson's streaming JsonReader and
 * JsonWriter, under the app's nullable type-adapter contract. read starts from an object filled
 * with defaults and overwrites each of the five known fields it finds, skipping unknown names. A
 * field with a wrong-typed value is logged and skipped, so one bad field does not lose the rest.
 * readNullable reads at the first level, where a failure of the object as a whole gives null;
 * read(reader) gives the partly filled object instead. write emits the five fields in a fixed
 * order.
 */
package com.didi.global.merchant.foundation.ability.i18n;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class CountryConfigData_TypeAdapter extends NullableTypeAdapter<CountryConfigData> {
    private static final String TAG = "CountryConfigData_TypeAdapterTAG";

    /**
     * The builder is replaced for each error message, so it holds only the most recent one.
     */
    private StringBuilder sb;

    @Override
    public CountryConfigData read(JsonReader reader, boolean isFirstLevel) throws IOException {
            // These defaults stay in place for any field that is absent, fails to parse or, for
            // the string fields, is JSON null. For example, {"ttsTimes":"x"} leaves ttsTimes at 3
            // and logs an error.
            CountryConfigData data = new CountryConfigData();

            data.setTtsTimes(3);
            data.setPrinterCoding("UTF-8");
            data.setImAudioMsgEnable(0);
            data.setCurrencyMaxValue("9999.99");
            data.setCurrencyPointNum(2);

        // A null reader returns the defaults rather than null, even when called through
        // readNullable.
        if (reader== null) {
                return data;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()){
                    case "ttsTimes":
                        try {
                            // The int fields have no null branch. A JSON null here makes nextInt
                            // throw, so it is logged as an error and the default stays.
                            data.setTtsTimes(reader.nextInt());
                        } catch (Exception e1) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.didi.global.merchant.foundation.ability.i18n.CountryConfigData."+"ttsTimes");
                            sb.append("\n");
                            sb.append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            // skipValue consumes the bad value, so the loop resumes at the next
                            // name instead of failing on the leftover token.
                            reader.skipValue();
                        }
                        break;
                    case "printerCoding":
                        try {
                            // A JSON null is consumed silently and keeps the default "UTF-8".
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            
                            } else {
                                data.setPrinterCoding(reader.nextString());
                            }
                        } catch (Exception e1) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.didi.global.merchant.foundation.ability.i18n.CountryConfigData."+"printerCoding");
                            sb.append("\n");
                            sb.append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "imAudioMsgEnable":
                        try {
                            data.setImAudioMsgEnable(reader.nextInt());
                        } catch (Exception e1) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.didi.global.merchant.foundation.ability.i18n.CountryConfigData."+"imAudioMsgEnable");
                            sb.append("\n");
                            sb.append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "currencyMaxValue":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            
                            } else {
                                // The amount is kept as a string exactly as sent, with no numeric
                                // check. A JSON number is accepted because nextString also reads
                                // numbers.
                                data.setCurrencyMaxValue(reader.nextString());
                            }
                        } catch (Exception e1) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.didi.global.merchant.foundation.ability.i18n.CountryConfigData."+"currencyMaxValue");
                            sb.append("\n");
                            sb.append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    case "currencyPointNum":
                        try {
                            data.setCurrencyPointNum(reader.nextInt());
                        } catch (Exception e1) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.didi.global.merchant.foundation.ability.i18n.CountryConfigData."+"currencyPointNum");
                            sb.append("\n");
                            sb.append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Unknown names have their values skipped, so extra server fields are
                        // ignored.
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // This runs on errors outside the per-field catches, for example input that is not an
            // object, where beginObject throws. The value is skipped. At the first level the
            // result is null. A nested read instead returns data holding the defaults plus any
            // fields set before the error.
            if (isFirstLevel) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return data;
    }

    @Override
    public CountryConfigData readNullable(JsonReader reader) throws IOException {
        // This is the first-level entry point, so a wholesale parse failure returns null.
        return read(reader,true);
    }

    @Override
    public CountryConfigData read(JsonReader reader) throws IOException {
        // This is the nested entry point, so a wholesale parse failure still returns the object
        // with its defaults.
        return read(reader,false);
    }

    @Override
    public void write(JsonWriter writer, CountryConfigData value) throws IOException {
        // A null value is written as JSON null. A null string field is passed to
        // JsonWriter.value(String), which writes a null for it.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("ttsTimes").value(value.getTtsTimes());
        writer.name("printerCoding").value(value.getPrinterCoding());
        writer.name("imAudioMsgEnable").value(value.getImAudioMsgEnable());
        writer.name("currencyMaxValue").value(value.getCurrencyMaxValue());
        writer.name("currencyPointNum").value(value.getCurrencyPointNum());
        writer.endObject();
    }
}
