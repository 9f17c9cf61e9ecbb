/*
 * Converts OrderStatisticInfo, an object holding one nested statistic value, to and from JSON. The
 * nested value is handled by the adapter that JsonParser2 supplies for StatisticDetail. This class
 * only walks the outer object, picks out the statistic key and delegates that value. A statistic
 * value that is null, not an object, or fails to parse is logged and skipped, which leaves the
 * value seeded before parsing.
 */
package com.garmetro.didi.global.merchant.business.order.model;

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
public final class OrderStatisticEntity_TypeAdapter extends NullableTypeAdapter<OrderStatisticInfo> {
  private static final String TAG = "OrderStatisticEntity_TypeAdapterTAG";
  private static final String ERROR_JSON_FIELD = "\nJSONParserError ERROR_JSON_FIELD\n";

  @Override
  public OrderStatisticInfo readNullable(final JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(final JsonWriter writer, final OrderStatisticInfo data) throws IOException {
    if (data == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The key is written only when statistic is non-null, so a null nested value is left out
    // rather than written as a JSON null.
    if (data.statistic != null) {
      writer.name("statistic");
      final TypeAdapter<StatisticDetail> statisticAdapter = JsonParser2.getAdapter(StatisticDetail.class);
      statisticAdapter.write(writer, data.statistic);
    }
    writer.endObject();
  }

  private StringBuilder sb;
  @Override
  public OrderStatisticInfo read(final JsonReader reader, final boolean readNull) throws
      IOException {
    final OrderStatisticInfo data= new OrderStatisticInfo();
    // One adapter lookup serves both the seeding below and the parsing inside the loop.
    final TypeAdapter<StatisticDetail> statisticAdapter = JsonParser2.getAdapter(StatisticDetail.class);
     // Reading with a null reader seeds the field before parsing. OrderStatisticModel_TypeAdapter,
     // for instance, returns its defaults for a null reader, so a missing key need not leave the
     // field null.
     data.statistic = statisticAdapter.read(null);
    if (reader != null) {
      try {
        reader.beginObject();
        while (reader.hasNext()) {
          final String jsonField = reader.nextName();
          switch (jsonField) {
            case "statistic":
              try {
                // The token is peeked once so that null, object and other tokens take separate
                // paths. Null and non-object values are logged as a type mismatch and consumed,
                // keeping the seeded value; only an object reaches the nested adapter.
                final JsonToken tempToken = reader.peek();
                if (tempToken == JsonToken.NULL) {
                  JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticEntity.statistic" + "\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else {
                  if (tempToken == JsonToken.BEGIN_OBJECT) {
                    data.statistic = statisticAdapter.read(reader);
                  } else {
                    JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticEntity.statistic" + "\nExpected JSONObject but was " + tempToken);
                    reader.skipValue();
                  }
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticEntity.statistic" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            default:
              // Unknown keys are skipped.
              reader.skipValue();
              break;
          }
        }
        reader.endObject();
      } catch (Exception e) {
        if (readNull) {
          reader.skipValue();
          return null;
        }
        reader.skipValue();
      }
    }
    return data;
  }

  /**
   * Plain entry point: returns the instance rather than null when the outer object fails to parse.
   */
  @Override
  public OrderStatisticInfo read(final JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
