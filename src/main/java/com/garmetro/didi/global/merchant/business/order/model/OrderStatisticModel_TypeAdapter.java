/*
 * Converts StatisticDetail to and from JSON: six scalar string fields plus two nested SplitInfo
 * objects, salesSplit and revenuesSplit. Reading first builds defaults, namely empty start and end
 * times and split objects seeded from the SplitInfo adapter. It then overwrites each key found,
 * reading scalars with nextString and handing nested objects to the adapter JsonParser2 supplies.
 * A failure on one key is logged and skipped, so one bad value does not lose the rest. An
 * object-level failure returns null or the partial instance, depending on the entry point.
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
public final class OrderStatisticModel_TypeAdapter extends NullableTypeAdapter<StatisticDetail> {
  private static final String TAG = "OrderStatisticModel_TypeAdapterTAG";
  private static final String ERROR_JSON_FIELD = "\nJSONParserError ERROR_JSON_FIELD\n";

  /**
   * Uses readNull true, so a broken outer object yields null rather than a partial instance.
   */
  @Override
  public StatisticDetail readNullable(final JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(final JsonWriter writer, final StatisticDetail data) throws IOException {
    // A null instance is written as a JSON null literal.
    if (data == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
      // These six keys are always written, null values included. The split objects below follow a
      // different rule.
      writer.name("orders").value(data.orders);
      writer.name("sales").value(data.sales);
      writer.name("income").value(data.income);
      writer.name("revenue").value(data.revenue);
      writer.name("startTime").value(data.startTime);
      writer.name("endTime").value(data.endTime);
    // Each split is written only when present, so a null split is omitted rather than written as a
    // JSON null.
    if (data.salesSplit != null) {
      writer.name("salesSplit");
      final TypeAdapter<SplitInfo> salesSplitAdapter = JsonParser2.getAdapter(SplitInfo.class);
      salesSplitAdapter.write(writer, data.salesSplit);
    }
    if (data.revenuesSplit != null) {
      writer.name("revenuesSplit");
      final TypeAdapter<SplitInfo> revenuesSplitAdapter = JsonParser2.getAdapter(SplitInfo.class);
      revenuesSplitAdapter.write(writer, data.revenuesSplit);
    }
    writer.endObject();
  }

  private StringBuilder sb;
  @Override
  public StatisticDetail read(final JsonReader reader, final boolean readNull) throws
      IOException {
    // Only the two times get empty-string defaults. orders, sales, income and revenue keep
    // whatever the constructor leaves when their key is absent or null.
    final StatisticDetail data= new StatisticDetail();
      data.startTime = "";
      data.endTime = "";
    // Both splits share the SplitInfo type but get separate lookups. Each is seeded by a read with
    // a null reader; with OrderStatisticSplitEntity_TypeAdapter that gives empty strings and
    // position -1.
    final TypeAdapter<SplitInfo> salesSplitAdapter = JsonParser2.getAdapter(SplitInfo.class);
     data.salesSplit = salesSplitAdapter.read(null);
    final TypeAdapter<SplitInfo> revenuesSplitAdapter = JsonParser2.getAdapter(SplitInfo.class);
     data.revenuesSplit = revenuesSplitAdapter.read(null);
    // A null reader skips parsing and returns the seeded defaults.
    if (reader != null) {
      try {
        reader.beginObject();
        while (reader.hasNext()) {
          final String jsonField = reader.nextName();
          switch (jsonField) {
            case "orders":
              try {
                // A JSON null is consumed and the field left unchanged. nextString turns numeric
                // tokens into text and keeps their literal form, so 12 stores "12" and 3.50 stores
                // "3.50".
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.orders = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.orders" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "sales":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.sales = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.sales" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "income":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.income = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.income" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "revenue":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.revenue = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.revenue" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "startTime":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.startTime = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.startTime" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "endTime":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.endTime = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.endTime" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "salesSplit":
              try {
                // Peeked once to pick a path. A null is logged as a type mismatch and consumed,
                // keeping the seeded split. Any other non-object token, such as a string, is
                // logged with its token name and skipped.
                final JsonToken tempToken = reader.peek();
                if (tempToken == JsonToken.NULL) {
                  JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.salesSplit" + "\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else {
                  if (tempToken == JsonToken.BEGIN_OBJECT) {
                    // The nested adapter must consume the whole object through its closing brace,
                    // so that the loop resumes at the next key.
                    data.salesSplit = salesSplitAdapter.read(reader);
                  } else {
                    JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.salesSplit" + "\nExpected JSONObject but was " + tempToken);
                    reader.skipValue();
                  }
                }
              } catch (Exception e) {
                // Exceptions from the nested read are logged, and the remainder of the value is
                // skipped.
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.salesSplit" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "revenuesSplit":
              try {
                final JsonToken tempToken = reader.peek();
                if (tempToken == JsonToken.NULL) {
                  JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.revenuesSplit" + "\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else {
                  if (tempToken == JsonToken.BEGIN_OBJECT) {
                    // Same handling as salesSplit, using its own adapter instance.
                    data.revenuesSplit = revenuesSplitAdapter.read(reader);
                  } else {
                    JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.revenuesSplit" + "\nExpected JSONObject but was " + tempToken);
                    reader.skipValue();
                  }
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticModel.revenuesSplit" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            // Unknown keys are skipped without logging.
            default:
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
   * Plain entry point: returns the partly filled instance rather than null on object-level
   * failure.
   */
  @Override
  public StatisticDetail read(final JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
