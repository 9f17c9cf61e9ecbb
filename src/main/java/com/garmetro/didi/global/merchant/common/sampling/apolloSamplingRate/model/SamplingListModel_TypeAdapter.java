/*
 * Converts IntervalCountList to and from a JSON object whose one known key, "intervalCountList",
 * holds an array. Each element is handled by the IntervalCountItem adapter obtained from
 * JsonParser2. Reading is lenient: unknown keys are skipped, and a malformed value is logged
 * through JsonErrorLogger and skipped rather than thrown. If the whole object fails, readNullable
 * returns null, while read returns the model with whatever was parsed before the failure.
 */
package com.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model;

import androidx.annotation.Keep;

import app.interval.IntervalCountItem;
import app.interval.IntervalCountList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public  final class SamplingListModel_TypeAdapter extends NullableTypeAdapter<IntervalCountList> {
  private static final String TAG = "SamplingListModel_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Passes maybeNullable as true, so a failure on the outer object yields null instead of a partly
   * filled model.
   */
  @Override
  public IntervalCountList readNullable(JsonReader reader) throws IOException {
    return read(reader,true);
  }

  @Override
  public void write(JsonWriter writer, IntervalCountList dst) throws IOException {
    // A null model is written as JSON null, not as an empty object.
    if (dst==null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // A null list leaves the key out entirely. An empty list is written as [].
    if (dst.getIntervalCountList() != null) {
      writer.name("intervalCountList").beginArray();
      TypeAdapter<IntervalCountItem> typeAdapter = JsonParser2.getAdapter(IntervalCountItem.class);
      for (IntervalCountItem val : dst.getIntervalCountList()) {
        typeAdapter.write(writer, val);
      }
      writer.endArray();
    }
    writer.endObject();
  }

  @Override
  public IntervalCountList read(JsonReader reader, boolean maybeNullable) throws IOException {
    // The list starts empty, so a missing, null or non-array value gives an empty list rather than
    // a null one.
    IntervalCountList m = new IntervalCountList();
    m.setIntervalCountList(new ArrayList<IntervalCountItem>());
    TypeAdapter<IntervalCountItem> typeAdapter = JsonParser2.getAdapter(IntervalCountItem.class);
    // With a null reader the empty default model is returned without reading anything.
    if(reader!=null){
      try {
        reader.beginObject();
        while (reader.hasNext()) {
          String field = reader.nextName();
          // The case label is matched by hash first and then confirmed with equals. A name that
          // shares the hash but differs falls through to default and is skipped.
          switch (field.hashCode()) {
            case -635101432:
            if (field.equals("intervalCountList")) {
              try {
                JsonToken token = reader.peek();
                // A JSON null is logged and consumed. The break leaves the switch, and the list
                // stays empty.
                if (token == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model.SamplingListModel.intervalCountList\nExpected JSONArray but was JsonToken.NULL");
                  reader.nextNull();
                  break;
                }
                // Any other non-array token, such as an object or a string, is logged and its
                // whole value is skipped.
                if (token != JsonToken.BEGIN_ARRAY) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model.SamplingListModel.intervalCountList\nExpected JSONArray but was " + token);
                  reader.skipValue();
                  break;
                }
                reader.beginArray();
                while (reader.hasNext()) {
                  // An element that throws is logged and skipped, and reading continues with the
                  // next element. Example: in [ok, bad, ok] the list ends with the two good items.
                  try {
                    IntervalCountItem item = typeAdapter.read(reader);
                    m.getIntervalCountList().add(item);
                  } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model.SamplingListModel.intervalCountList\n"+e.getMessage());
                    reader.skipValue();
                  }
                }
                reader.endArray();
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model.SamplingListModel.intervalCountList\n"+e.getMessage());
                reader.skipValue();
              }
            break;
          }
          default:
          reader.skipValue();
          break;
          }
        }
        reader.endObject();
      }catch (Exception e) {
        // Only the nullable path discards the work and returns null. Otherwise the partial model
        // is returned below.
        if (maybeNullable) {
          reader.skipValue();
          return null;
        }else{
          reader.skipValue();
        }
      }

    }
    return m;
  }

  @Override
  public IntervalCountList read(JsonReader reader2) throws IOException {
    // Non-nullable entry point: failures still return a model, never null.
    return read(reader2,false);
  }
}
