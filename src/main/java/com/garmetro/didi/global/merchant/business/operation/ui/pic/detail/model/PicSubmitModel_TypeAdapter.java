/*
 * Streams PicSubmitModel to and from a JSON object with the string keys "imgName" and "imgUrl".
 * readNullable and read both delegate to read(in, nullable). The flag decides only what a failed
 * parse of the whole object returns: null instead of the partly filled model.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class PicSubmitModel_TypeAdapter extends NullableTypeAdapter<PicSubmitModel> {
    private static final String TAG = "PicSubmitModel_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(com.google.gson.stream.JsonWriter out, PicSubmitModel value) throws java.io.IOException{
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();

      out.name("imgName");
      // A null field is written as JSON null, because JsonWriter.value(String) emits null for a
      // null argument.
      out.value(value.imgName);
      out.name("imgUrl");
      out.value(value.imgUrl);
      out.endObject();
    }

    @Override
    public PicSubmitModel readNullable(JsonReader reader) throws java.io.IOException{
       return read(reader, true);
    }

    @Override
    public PicSubmitModel read(JsonReader reader) throws java.io.IOException{
      return read(reader, false);
    }

    @Override
    public PicSubmitModel read(JsonReader in, boolean nullable) throws java.io.IOException{
      PicSubmitModel obj = new PicSubmitModel();
      // Both fields start as empty strings, so absent keys give "" rather than null in the result.
      obj.imgName = "";
      obj.imgUrl = "";
      try {
        if(in == null) return obj;
        in.beginObject();
        while (in.hasNext()) {
          java.lang.String key = in.nextName();
          switch(key) {
            case "imgName":
              try {
                // An explicit null is consumed without being assigned, so {"imgName":null} still
                // yields "".
                if(in.peek() == JsonToken.NULL) {
                  in.nextNull();
                } else {
                  obj.imgName = in.nextString();
                }
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\ncom.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicSubmitModel.imgName" + "\n" + e.getMessage());
                in.skipValue();
              }
              break;
            case "imgUrl":
              try {
                if(in.peek() == JsonToken.NULL) {
                  in.nextNull();
                } else {
                  obj.imgUrl = in.nextString();
                }
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\ncom.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicSubmitModel.imgUrl" + "\n" + e.getMessage());
                in.skipValue();
              }
              break;
            default:
              in.skipValue();
              break;
          }
        }
        in.endObject();
      } catch (java.lang.Exception e) {
        // Reached only when the object itself cannot be read, for example when the input is a JSON
        // array instead of an object.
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
