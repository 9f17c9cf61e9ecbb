/*
 * Converts a one-field record, the integer flag isShowProduceTimeRemind, between JSON and its
 * model with Gson's streaming API. read starts from -1 and overwrites that value only when the key
 * carries a readable integer. write emits that single key, and the skip flag from readNullable or
 * read decides whether a malformed object gives null or the model.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ProduceTimeRemindEntity_TypeAdapter extends NullableTypeAdapter<ProduceTimeRemindInfo> {

    private static final String TAG = "ProduceTimeRemindEntity_TypeAdapterTAG";

    @Override
    public ProduceTimeRemindInfo readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    private StringBuilder sb;

    /**
     * The key is always written, including the default -1.
     */
    @Override
    public void write(JsonWriter jsonWriter, ProduceTimeRemindInfo model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("isShowProduceTimeRemind");
        jsonWriter.value(model.isShowProduceTimeRemind());
        jsonWriter.endObject();
    }

    /**
     * For example, {} or a null reader gives -1, {"isShowProduceTimeRemind":1} gives 1, and the
     * quoted "1" also gives 1 because nextInt parses numeric strings.
     */
    @Override
    public ProduceTimeRemindInfo read(JsonReader in, boolean skip) throws IOException {
        ProduceTimeRemindInfo model = null;
        model = new ProduceTimeRemindInfo();
        model.setShowProduceTimeRemind(-1);
        if (in == null) {
            return model;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "isShowProduceTimeRemind":
                        try {
                            // true, null or 1.5 makes nextInt throw; the error is logged, the
                            // value is skipped, and the field stays -1.
                            model.setShowProduceTimeRemind(in.nextInt());
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ProduceTimeRemindEntity.isShowProduceTimeRemind\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
        } catch (Exception jsonError) {
            if (skip) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
            }
        }
        return model;
    }

    @Override
    public ProduceTimeRemindInfo read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
