/*
 * Converts PopupBeforeCancelEntity to and from JSON with Gson's streaming JsonReader and
 * JsonWriter, and hands the nested ruleBtn object to the adapter JsonParser2 returns for
 * TextJumpEntity. Reading starts from an object filled with defaults and overwrites only the
 * fields whose JSON values parse. A missing, null or mistyped field therefore keeps its default,
 * and the problem is logged instead of thrown. Both public read entry points go through
 * read(JsonReader, boolean), whose flag decides what a failure of the whole object yields: null
 * for readNullable, the partly filled object for read(JsonReader).
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PopupBeforeCancelEntity_TypeAdapter extends NullableTypeAdapter<PopupBeforeCancelEntity> {
  private static final String TAG = "PopupBeforeCancelEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public PopupBeforeCancelEntity readNullable(JsonReader reader) throws IOException {

    return read(reader, true);
  }

  @Override
  public void write(JsonWriter out, PopupBeforeCancelEntity value) throws IOException {
    // A null entity is written as JSON null rather than as an empty object.
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("isShowPopup");
    out.value(value.getShowPopup());

    out.name("title");
    out.value(value.getTitle());

    out.name("content");
    out.value(value.getContent());

    out.name("positiveBtn");
    out.value(value.getPositiveButton());

    out.name("negativeBtn");
    out.value(value.getNegativeButton());

    // ruleBtn is the only field left out when absent; the five others are always written, so the
    // key set depends on whether a rule button is set.
    if (value.getRuleButton() != null) {

      out.name("ruleBtn");
      JsonParser2.getAdapter(TextJumpEntity.class).write(out, value.getRuleButton());
    }

    out.endObject();
  }

  @Override
  public PopupBeforeCancelEntity read(JsonReader in, boolean nullable) throws IOException {
    PopupBeforeCancelEntity result = new PopupBeforeCancelEntity();

    // Defaults are set before the null check, so even a null reader yields a usable entity with a
    // false flag and empty texts.
    result.setShowPopup(false);
    result.setTitle("");
    result.setContent("");
    result.setPositiveButton("");
    result.setNegativeButton("");
    TypeAdapter<TextJumpEntity> TextJumpEntityAdapter = JsonParser2.getAdapter(TextJumpEntity.class);
    // The rule button defaults to whatever the TextJumpEntity adapter produces for a null reader;
    // the same adapter instance is reused below for a real ruleBtn object.
    result.setRuleButton(TextJumpEntityAdapter.read(null));

    if (in == null) {
      return result;
    }

    try {
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "isShowPopup": {
            try {
              // isShowPopup accepts three encodings. A string goes through Boolean.parseBoolean,
              // so "TRUE" gives true and "yes" gives false. A number is true when its int value is
              // non-zero, so 2 gives true and 0 gives false. Anything else must be a JSON boolean.
              JsonToken jsonToken = in.peek();
              if (jsonToken == JsonToken.NULL) {
                in.nextNull();
              } else if (jsonToken == JsonToken.STRING) {
                result.setShowPopup(Boolean.parseBoolean(in.nextString()));
              } else if (jsonToken == JsonToken.NUMBER) {
                result.setShowPopup(in.nextInt() != 0);
              } else {
                // A token that is not a boolean here, such as an object, makes nextBoolean throw;
                // the catch logs it and skipValue discards the value.
                result.setShowPopup(in.nextBoolean());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.isShowPopup" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "title": {
            try {
              // A JSON null is consumed but not stored, so the empty-string default stays; content
              // and both button labels follow the same pattern.
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setTitle(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.title" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "content": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setContent(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.content" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "positiveBtn": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setPositiveButton(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.positiveBtn" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "negativeBtn": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setNegativeButton(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.negativeBtn" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "ruleBtn": {
            try {
              JsonToken jsonToken = in.peek();
              // Unlike the string fields, a null ruleBtn is logged as an error, and the default
              // rule button set earlier stays.
              if (jsonToken == JsonToken.NULL) {
                JsonErrorLogger.logError(
                  "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.ruleBtn" +
                    "\nExpected JSONObject but was JsonToken.NULL"
                );
                in.nextNull();
              } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                result.setRuleButton(TextJumpEntityAdapter.read(in));
              } else {
                JsonErrorLogger.logError(
                  "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.ruleBtn" +
                    "\nExpected JSONObject but was " + jsonToken
                );
                in.skipValue();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity.ruleBtn" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          // Unknown keys are skipped whole, nested objects or arrays included, so extra fields do
          // not break parsing.
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
    } catch (Exception e) {
      // Reached when the object itself cannot be read, for example when the value is an array and
      // beginObject throws. The nullable path returns null; the other returns the entity with
      // whatever fields were set before the failure.
      if (nullable) {
        in.skipValue();
        return null;
      }

      in.skipValue();
    }
    return result;
  }

  @Override
  public PopupBeforeCancelEntity read(JsonReader reader) throws IOException {
    // TypeAdapter entry point: a failure of the object returns the partly filled entity instead of
    // null.
    return read(reader, false);
  }

}
