/*
 * Serializes VerificationEntity as a JSON object with verificationStatus and verificationTs, both
 * handled as ints through Gson's streaming API. Reading starts both fields at -1 and overwrites
 * each only when its value parses as an int, while unknown keys are skipped. Field-level errors
 * are logged and skipped, so the rest of the object is still read. An object-level failure gives
 * null when needFix is true, otherwise the partly filled model.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ShopBankInfo_TypeAdapter extends NullableTypeAdapter<VerificationEntity> {
    private static final String TAG = "ShopBankInfo_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public VerificationEntity readNullable(JsonReader reader) throws IOException {
        return this.read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, VerificationEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("verificationStatus").value(data.verificationStatus);
            writer.name("verificationTs").value(data.verificationTs);
            writer.endObject();
        }
    }

    @Override
    public VerificationEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    @Override
    public VerificationEntity read(JsonReader reader, boolean needFix) throws IOException {
        VerificationEntity model = new VerificationEntity();
        // -1 marks a field that was missing or failed to parse, because it is kept unless a later
        // nextInt succeeds.
        model.verificationStatus = -1;
        model.verificationTs = -1;
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    byte field = -1;
                    // Names are matched by hash and confirmed with equals; a mismatch leaves field
                    // at -1, so the value is skipped.
                    switch (name.hashCode()) {
                        case -842509843:
                            if (name.equals("verificationStatus")) {
                                field = 0;
                            }
                            break;
                        case -580336134:
                            if (name.equals("verificationTs")) {
                                field = 1;
                            }
                    }

                    switch (field) {
                        case 0:
                            try {
                                // A JSON null or text that is not an integer makes nextInt throw,
                                // which is logged and skipped; a quoted integer such as "2" is
                                // accepted and stored as 2.
                                model.verificationStatus = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBankInfo.verificationStatus\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // verificationTs is also read with nextInt, so a number beyond the
                                // int range, for example 3000000000, throws and is logged and
                                // skipped, leaving -1.
                                model.verificationTs = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopBankInfo.verificationTs\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Skipping the value of an unknown key keeps the reader aligned on the
                            // next name.
                            reader.skipValue();
                    }
                }

                reader.endObject();
            } catch (Exception e) {
                // The object could not be read: skip it, and yield null for nullable reads
                if (needFix) {
                    reader.skipValue();
                    return null;
                }

                // A non-nullable read returns the model with whichever fields were set before the
                // failure, and -1 for the rest.
                reader.skipValue();
            }
        }

        return model;
    }
}
