/*
 * Reads and writes MonitorConfig as a JSON object with Gson's streaming JsonReader and JsonWriter.
 * write emits the nine fields in a fixed order, or a JSON null for a null config. read starts from
 * hard-coded defaults and overrides each field it finds, logging and skipping any value of the
 * wrong type so one bad field does not drop the rest. readNullable and read(reader) differ only in
 * the nullable flag, which decides whether a failure of the object structure yields null or the
 * partly filled config.
 */
package com.garmetro.didi.global.merchant.common.monitor;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;
import app.monitor.MonitorConfig;

@JsonClass(
        nullRule = 0, nullable = false
)
@Keep
public final class MonitorConfigModel_TypeAdapter extends NullableTypeAdapter<MonitorConfig> {
    private static final String TAG = "MonitorConfigModel_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public MonitorConfig readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, MonitorConfig data) throws IOException {
        // A null config is written as a JSON null rather than an empty object.
        if (data == null) {
            writer.nullValue();
        } else {

            writer.beginObject();

            // Key names match the cases in read, so a written config reads back with the same
            // values.
            writer.name("fdLimitSize");
            writer.value(data.fdLimitSize);

            writer.name("fdAll");
            writer.value(data.fdAll);

            writer.name("bitVmSizeRatio32");
            writer.value(data.bitVmSizeRatio32);

            writer.name("nativeSize");
            writer.value(data.nativeSize);

            writer.name("threadSize");
            writer.value(data.threadSize);

            writer.name("graphicsSize");
            writer.value(data.graphicsSize);

            writer.name("dalvikSizeRatio");
            writer.value(data.dalvikSizeRatio);

            writer.name("pssSize");
            writer.value(data.pssSize);

            writer.name("duration");
            writer.value(data.duration);

            writer.endObject();
        }
    }

    @Override
    public MonitorConfig read(JsonReader reader, boolean nullable) throws IOException {
        // Defaults apply to any field absent from the JSON: for {"fdAll": 5} the result has fdAll
        // 5, fdLimitSize 200, bitVmSizeRatio32 0.5, duration 300 and the other defaults below.
        MonitorConfig data = new MonitorConfig();
        data.fdLimitSize = 200;

        data.fdAll = 0;

        data.bitVmSizeRatio32 = 0.5d;

        data.nativeSize = 150L;

        data.threadSize = 200L;

        data.graphicsSize = 50L;

        data.dalvikSizeRatio = 0.2d;

        data.pssSize = 200L;

        data.duration = 300L;

        // A null reader returns the defaults, even when nullable is true.
        if (reader == null)
            return data;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonField = reader.nextName();
                switch (jsonField) {

                    case "fdLimitSize":

                        try {
                            // A value of the wrong type, such as "fdLimitSize": "abc" or 1.5,
                            // makes nextInt throw; the error is logged with the field path and
                            // skipValue consumes the bad value, so the default 200 stays and the
                            // loop moves on to the next name.
                            data.fdLimitSize = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.fdLimitSize" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "fdAll":

                        try {
                            data.fdAll = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.fdAll" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "bitVmSizeRatio32":

                        try {
                            // nextDouble also accepts integer values, so "bitVmSizeRatio32": 1
                            // reads as 1.0.
                            data.bitVmSizeRatio32 = reader.nextDouble();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.bitVmSizeRatio32" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "nativeSize":

                        try {
                            // nextLong accepts integral values within the long range; a value like
                            // 1e30 does not fit and throws, which keeps the default 150.
                            data.nativeSize = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.nativeSize" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "threadSize":

                        try {
                            data.threadSize = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.threadSize" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "graphicsSize":

                        try {
                            data.graphicsSize = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.graphicsSize" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "dalvikSizeRatio":

                        try {
                            data.dalvikSizeRatio = reader.nextDouble();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.dalvikSizeRatio" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "pssSize":

                        try {
                            data.pssSize = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.pssSize" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    case "duration":

                        try {
                            // nextLong rejects fractional values such as 300.5, which then keeps
                            // the default 300.
                            data.duration = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.common.monitor.MonitorConfigModel.duration" + "\n" + e.getMessage());
                            reader.skipValue();
                        }

                        break;

                    default:
                        // Unknown keys are skipped, so extra fields in the JSON do not stop the
                        // parse.
                        reader.skipValue();
                        break;

                }
            }
            reader.endObject();

        } catch (Exception e) {
            // Reached when the object structure itself fails, for example when the value is not an
            // object; with nullable the caller gets null, otherwise the config with whatever
            // fields were read before the failure.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return data;

    }

    @Override
    public MonitorConfig read(JsonReader reader) throws IOException {
        // Non-nullable entry point, so a malformed object still returns a MonitorConfig rather
        // than null.
        return read(reader, false);
    }
}
