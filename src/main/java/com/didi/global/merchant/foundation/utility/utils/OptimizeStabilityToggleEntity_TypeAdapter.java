/*
 * Converts StabilityConfig to and from a JSON object that holds five boolean flags under fixed
 * names. write emits the object, or JSON null for a null value. read fills a fresh config whose
 * flags all default to false, so a missing, null or unreadable field stays false. readNullable and
 * read(reader) share read(reader, isRead) and differ only when the whole object fails to parse:
 * the nullable path returns null and the other returns whatever was filled so far.
 */
package com.didi.global.merchant.foundation.utility.utils;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(
  nullRule = 0,
  nullable = false
)
@Keep
public final class OptimizeStabilityToggleEntity_TypeAdapter extends NullableTypeAdapter<StabilityConfig> {
  private StringBuilder sb;

  private static final String TAG = "OptimizeStabilityToggleEntity_TypeAdapterTAG";

@Override

public StabilityConfig readNullable(JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(JsonWriter writer, StabilityConfig value) throws IOException {
    // A null config becomes a JSON null literal rather than an empty object.
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Fields are always written in the same order and as JSON booleans, even though read also
    // accepts strings and numbers.
    writer.beginObject();
    writer.name("foreground")
        .value(value.getForeground());
    writer.name("badNotification")
        .value(value.getBadNotification());
    writer.name("splash")
        .value(value.getSplash());
    writer.name("stopLag")
        .value(value.getStopLag());
    writer.name("startOptimize")
        .value(value.getStartOptimize());
    writer.endObject();
  }

  @Override
  public StabilityConfig read(JsonReader reader, boolean isRead) throws IOException {
    // Defaults are set before any parsing, so absent keys, JSON nulls and per-field errors all
    // leave false. A null reader returns this all-false config.
    StabilityConfig result = new StabilityConfig();
    result.setForeground(false);
    result.setBadNotification(false);
    result.setSplash(false);
    result.setStopLag(false);
    result.setStartOptimize(false);
    if (reader != null) {
      try {
        String name;
        reader.beginObject();
        while (reader.hasNext()) {
          name = reader.nextName();
          // Maps the key to its own text when it exactly equals one of the five names, and to an
          // empty string otherwise. The hash only picks the case and equals confirms it, so an
          // unknown key that shares a hash still becomes empty and falls to the default branch
          // below.
          switch (name.hashCode()) {
            case 1984457027:
              if (name.equals("foreground")) {
                name = "foreground";
                break;
              }
              name = "";
              break;
            case 1400666512:
              if (name.equals("badNotification")) {
                name = "badNotification";
                break;
              }
              name = "";
              break;
            case -895866265:
              if (name.equals("splash")) {
                name = "splash";
                break;
              }
              name = "";
              break;
            case -1884354000:
              if (name.equals("stopLag")) {
                name = "stopLag";
                break;
              }
              name = "";
              break;
            case 48036191:
              if (name.equals("startOptimize")) {
                name = "startOptimize";
                break;
              }
              name = "";
              break;
            default:
              name = "";
              break;

          }
          switch (name) {
            case "foreground":
              try {
                // Each flag accepts a JSON null (left false), a string read with
                // Boolean.parseBoolean, a number where non-zero means true, or a boolean. For
                // example {"splash":"TRUE","stopLag":2,"foreground":null} gives splash and stopLag
                // true and foreground false.
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  // Any string other than "true" in some letter case, such as "yes" or "1", gives
                  // false.
                  if (token == JsonToken.STRING) {
                    result.setForeground(Boolean.parseBoolean(reader.nextString()));
                  } else if (token == JsonToken.NUMBER) {
                    // nextInt fails on a number with a fraction such as 1.5, and the catch below
                    // handles it.
                    result.setForeground(reader.nextInt() != 0);
                  } else {
                    result.setForeground(reader.nextBoolean());
                  }
                }
              } catch (Exception e) {
                // A field error is logged with the field's path and its value is skipped. Parsing
                // then carries on with the next key, and this flag keeps the value it had.
                String msg = "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.didi.global.merchant.foundation.utility.utils.OptimizeStabilityToggleEntity." +
                    "foreground" +
                    "\n" +
                    e.getMessage();
                            JsonErrorLogger.logError(msg);
                reader.skipValue();
              }
              // continue goes straight to the next key, so only unknown keys reach the default
              // branch's skipValue.
              continue;
            case "badNotification":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  if (token == JsonToken.STRING) {
                    result.setBadNotification(Boolean.parseBoolean(reader.nextString()));
                  } else if (token == JsonToken.NUMBER) {
                    result.setBadNotification(reader.nextInt() != 0);
                  } else {
                    result.setBadNotification(reader.nextBoolean());
                  }
                }
              } catch (Exception e) {
                String msg = "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.didi.global.merchant.foundation.utility.utils.OptimizeStabilityToggleEntity." +
                    "badNotification" +
                    "\n" +
                    e.getMessage();
                            JsonErrorLogger.logError(msg);
                reader.skipValue();
              }
              continue;
            case "splash":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  if (token == JsonToken.STRING) {
                    result.setSplash(Boolean.parseBoolean(reader.nextString()));
                  } else if (token == JsonToken.NUMBER) {
                    result.setSplash(reader.nextInt() != 0);
                  } else {
                    result.setSplash(reader.nextBoolean());
                  }
                }
              } catch (Exception e) {
                String msg = "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.didi.global.merchant.foundation.utility.utils.OptimizeStabilityToggleEntity." +
                    "splash" +
                    "\n" +
                    e.getMessage();
                            JsonErrorLogger.logError(msg);
                reader.skipValue();
              }
              continue;
            case "stopLag":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  if (token == JsonToken.STRING) {
                    result.setStopLag(Boolean.parseBoolean(reader.nextString()));
                  } else if (token == JsonToken.NUMBER) {
                    result.setStopLag(reader.nextInt() != 0);
                  } else {
                    result.setStopLag(reader.nextBoolean());
                  }
                }
              } catch (Exception e) {
                String msg = "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.didi.global.merchant.foundation.utility.utils.OptimizeStabilityToggleEntity." +
                    "stopLag" +
                    "\n" +
                    e.getMessage();
                            JsonErrorLogger.logError(msg);
                reader.skipValue();
              }
              continue;
            case "startOptimize":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  if (token == JsonToken.STRING) {
                    result.setStartOptimize(Boolean.parseBoolean(reader.nextString()));
                  } else if (token == JsonToken.NUMBER) {
                    result.setStartOptimize(reader.nextInt() != 0);
                  } else {
                    result.setStartOptimize(reader.nextBoolean());
                  }
                }
              } catch (Exception e) {
                String msg = "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.didi.global.merchant.foundation.utility.utils.OptimizeStabilityToggleEntity." +
                    "startOptimize" +
                    "\n" +
                    e.getMessage();
                            JsonErrorLogger.logError(msg);
                reader.skipValue();
              }
              continue;
            default:
              // Unknown keys, mapped to an empty string above, have their value skipped whatever
              // its type.
              reader.skipValue();
          }
        }
        reader.endObject();
      } catch (Exception e) {
        // An error outside a single field, such as input that is not an object, lands here. The
        // current value is skipped; only the readNullable path returns null, and the other path
        // returns the partly filled config.
        if (isRead) {
          reader.skipValue();
          return null;
        } else {
          reader.skipValue();
        }
      }
    }
    return result;
  }

  @Override
  public StabilityConfig read(JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
