/*
 * Converts PicAddModel to and from a JSON object with one "times" key, using a streaming writer
 * and reader. Both public read entry points delegate to read(in, nullable). The flag matters only
 * when the object as a whole fails to parse: nullable callers then get null, while the others get
 * the partly filled model.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class PicAddModel_TypeAdapter extends NullableTypeAdapter<PicAddModel> {
    private static final String TAG = "PicAddModel_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(com.google.gson.stream.JsonWriter out, PicAddModel value) throws java.io.IOException{
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();

      out.name("times");
      out.value(value.times);
      out.endObject();
    }

    @Override
    public PicAddModel readNullable(JsonReader reader) throws java.io.IOException{
      return read(reader, true);
    }

    @Override
    public PicAddModel read(JsonReader reader) throws java.io.IOException{
      return read(reader, false);
    }

    @Override
    public PicAddModel read(JsonReader in, boolean nullable) throws java.io.IOException{
      PicAddModel obj = new PicAddModel();
      // Marks a missing or unreadable count, so input {} yields times == -1 rather than the
      // constructor's 0.
      obj.times = -1;
      try {
        if(in == null) return obj;
        in.beginObject();
        while (in.hasNext()) {
          java.lang.String key = in.nextName();
          switch(key) {
            case "times":
              try {
                obj.times = in.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\ncom.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicAddModel.times" + "\n" + e.getMessage());
                in.skipValue();
              }
              break;
            // Unknown keys have their values consumed, so the next hasNext and nextName calls stay
            // aligned with the object.
            default:
              in.skipValue();
              break;
          }
        }
        in.endObject();
      } catch (java.lang.Exception e) {
        if (nullable) {
          in.skipValue();
          return null;
        } else {
          in.skipValue();
        }
      }
      return obj;
    }
}
