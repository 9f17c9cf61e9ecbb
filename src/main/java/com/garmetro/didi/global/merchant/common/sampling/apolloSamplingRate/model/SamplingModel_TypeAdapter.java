/*
 * Converts IntervalCountItem to and from a JSON object with an "eventKey" string and an
 * "intervalCount" integer. It follows the same lenient pattern as the list adapter that uses it.
 * Defaults are set before reading and stay in place for any key that is missing, null or
 * malformed. Unknown keys are skipped. A failure on the whole object gives null only through
 * readNullable.
 */
package com.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model;

import androidx.annotation.Keep;

import app.interval.IntervalCountItem;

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
public  final class SamplingModel_TypeAdapter extends NullableTypeAdapter<IntervalCountItem> {
  private static final String TAG = "SamplingModel_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public IntervalCountItem readNullable(JsonReader reader) throws IOException {
    // A true flag makes a failure on the outer object return null.
    return read(reader,true);
  }

  @Override
  public void write(JsonWriter writer, IntervalCountItem dst) throws IOException {
    if (dst==null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Both keys are always written. A null eventKey becomes JSON null through JsonWriter.
    writer.name("eventKey").value(dst.getEventKey());
    writer.name("intervalCount").value(dst.getIntervalCount());
    writer.endObject();
  }

  @Override
  public IntervalCountItem read(JsonReader reader, boolean maybeNullable) throws IOException {
    IntervalCountItem m = new IntervalCountItem();
    m.setEventKey("");
    // -1 remains the count whenever intervalCount is absent or unreadable.
    m.setIntervalCount(-1);
    if(reader!=null){
      try {
        reader.beginObject();
        while (reader.hasNext()) {
          String field = reader.nextName();
          switch (field.hashCode()) {
            // The hash is checked first and then equals. On a mismatch, control falls through to
            // the eventKey check and finally to default, which skips the value.
            case -1436700854:
            if (field.equals("intervalCount")) {
              try {
                // nextInt throws on null, text or a fraction such as 2.5. The error is logged, the
                // value is skipped and the count keeps -1.
                m.setIntervalCount(reader.nextInt());
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model.SamplingModel.intervalCount\n"+e.getMessage());
                reader.skipValue();
              }
            break;
          }
          case 278099301:
          if (field.equals("eventKey")) {
            try {
              JsonToken token = reader.peek();
              // A null eventKey is consumed without logging, and the default stays.
              if (token == JsonToken.NULL) {
                reader.nextNull();
                break;
              }
              m.setEventKey(reader.nextString());
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.model.SamplingModel.eventKey\n"+e.getMessage());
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
    }catch (Exception e){
    // Only the nullable path returns null. Otherwise the model keeps fields parsed before the
    // failure.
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
public IntervalCountItem read(JsonReader reader2) throws IOException {
return read(reader2,false);
}
}
