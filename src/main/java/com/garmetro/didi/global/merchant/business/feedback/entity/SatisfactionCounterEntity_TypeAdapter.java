/*
 * Converts a QuestionnaireState to and from a JSON object with the keys "count" and
 * "isShowQuestionnaire". write emits both fields, or a JSON null for a null entity. read starts
 * from default values and fills in each recognised key it meets. It skips unknown keys, and it
 * logs and skips any value it cannot read for a known key. readNullable and the one-argument read
 * both delegate to the two-argument read. They differ only in what a failure outside the per-field
 * handling returns: null, or the partly filled state.
 */
package com.garmetro.didi.global.merchant.business.feedback.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.questionnaire.QuestionnaireState;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class SatisfactionCounterEntity_TypeAdapter extends NullableTypeAdapter<QuestionnaireState> {

    private static final String TAG = "SatisfactionCounterEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public QuestionnaireState readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, QuestionnaireState entity) throws IOException {
        // A null entity becomes a JSON null literal rather than an empty object, so the output
        // stays a single valid value.
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("count");
        writer.value(entity.getCount());
        writer.name("isShowQuestionnaire");
        writer.value(entity.getShowQuestionnaire());
        writer.endObject();
    }

    @Override
    public QuestionnaireState read(JsonReader reader, boolean isNullAble) throws IOException {
        // Defaults are count -1 and showQuestionnaire false. A key that is absent keeps its
        // default, so {"isShowQuestionnaire":true} reads as count -1 and show true.
        final QuestionnaireState questionnaireState = new QuestionnaireState();
        questionnaireState.setCount(-1);
        questionnaireState.setShowQuestionnaire(false);
        // With a null reader nothing is parsed and the default state is returned, in nullable mode
        // as well.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    final String __key = reader.nextName();
                    int __Idx = -1;
                    // The hashCode switch only narrows the candidates, and equals confirms the
                    // key. A different key with the same hash keeps index -1 and falls through to
                    // default. There its value is skipped so the reader stays positioned on the
                    // next name.
                    switch (__key.hashCode()) {
                        case 94851343:
                            if (__key.equals("count")) {
                                __Idx = 0;
                            }
                            break;
                        case 1509675420:
                            if (__key.equals("isShowQuestionnaire")) {
                                __Idx = 1;
                            }
                            break;
                    }
                    switch (__Idx) {
                        case 0:
                            // A count that nextInt cannot read, such as "abc" or 1.5, is logged
                            // with the field path and skipped. count keeps whatever it held
                            // before, and parsing continues with the next key. When a key repeats,
                            // the last readable value wins.
                            try {
                                questionnaireState.setCount(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.feedback.entity.SatisfactionCounterEntity.count" + '\n' + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // Four value shapes are accepted. A null is consumed and leaves
                                // the flag unchanged. A string goes through Boolean.parseBoolean,
                                // so "TRUE" gives true and "yes" gives false. A number is true
                                // when it is non-zero, so 2 gives true and 0 gives false. Anything
                                // else must be a JSON boolean.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    if (reader.peek() == JsonToken.STRING) {
                                        String nextString = reader.nextString();
                                        questionnaireState.setShowQuestionnaire(Boolean.parseBoolean(nextString));
                                    } else {
                                        if (reader.peek() == JsonToken.NUMBER) {
                                            int nextInt = reader.nextInt();
                                            questionnaireState.setShowQuestionnaire(nextInt != 0);
                                        } else {
                                            questionnaireState.setShowQuestionnaire(reader.nextBoolean());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.feedback.entity.SatisfactionCounterEntity.isShowQuestionnaire" + '\n' + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys have their whole value skipped, nested objects included, so
                        // unrelated fields never stop the loop.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                if (!isNullAble) {
                    reader.skipValue();
                } else {
                    reader.skipValue();
                    return null;
                }
            }
        }
        return questionnaireState;
    }

    /**
     * Non-nullable mode: a parse failure still yields a QuestionnaireState, never null.
     */
    @Override
    public QuestionnaireState read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
