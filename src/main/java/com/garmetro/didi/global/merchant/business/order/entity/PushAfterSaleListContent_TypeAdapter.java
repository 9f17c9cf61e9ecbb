/*
 * Converts OrderGroupEntity to and from JSON with Gson's streaming reader and writer; the entity
 * holds a title, a list of OrderRefundItemEntity orders and a note. Each order element goes
 * through the adapter JsonParser2 returns. Reading fills defaults first and overwrites them field
 * by field, logging and skipping any value that does not fit instead of throwing. One bad order is
 * dropped while the rest of the array is still read. A failure of the object as a whole yields
 * null from readNullable and the partly filled entity from read(JsonReader).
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
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushAfterSaleListContent_TypeAdapter extends NullableTypeAdapter<OrderGroupEntity> {
  private static final String TAG = "PushAfterSaleListContent_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public OrderGroupEntity readNullable(JsonReader reader) throws IOException {

    return read(reader, true);
  }

  @Override
  public void write(JsonWriter out, OrderGroupEntity value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("title");
    out.value(value.title);

    // A null orders list is left out entirely rather than written as null or []; title and note
    // are always written.
    if (value.orders != null) {

      out.name("orders");
      out.beginArray();
      // Each element is written by the OrderRefundItemEntity adapter, so the element format is
      // defined there and not here.
      TypeAdapter<OrderRefundItemEntity> OrderRefundItemEntityAdapter = JsonParser2.getAdapter(OrderRefundItemEntity.class);
      for (OrderRefundItemEntity element : value.orders) {

        OrderRefundItemEntityAdapter.write(out, element);
      }
      out.endArray();
    }

    out.name("note");
    out.value(value.note);

    out.endObject();
  }

  @Override
  public OrderGroupEntity read(JsonReader in, boolean nullable) throws IOException {
    OrderGroupEntity result = new OrderGroupEntity();

    // title and orders get defaults, an empty string and an empty list that parsing appends to.
    // note has none, so when the JSON lacks it or gives null it keeps the entity's own initial
    // value.
    result.title = "";
    result.orders = new ArrayList<>();
    // Fetched once, before the null check, and reused for every element of the orders array.
    TypeAdapter<OrderRefundItemEntity> OrderRefundItemEntityAdapter = JsonParser2.getAdapter(OrderRefundItemEntity.class);

    if (in == null) {
      return result;
    }

    try {
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "title": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.title = in.nextString();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PushAfterSaleListContent.title" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "orders": {
            try {
              JsonToken jsonToken = in.peek();
              // A null orders value is logged and consumed, and the empty default list stays.
              if (jsonToken == JsonToken.NULL) {
                JsonErrorLogger.logError(
                  "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.garmetro.didi.global.merchant.business.order.entity.PushAfterSaleListContent.orders" +
                    "\nExpected JSONArray but was JsonToken.NULL"
                );
                in.nextNull();
              } else if (jsonToken == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                  // The try sits around each element: if element two of three fails, it is logged
                  // and skipped, and elements one and three still end up in the list, in order.
                  try {
                    result.orders.add(OrderRefundItemEntityAdapter.read(in));
                  } catch (Exception e) {
                    JsonErrorLogger.logError(
                      "\nJSONParserError ERROR_JSON_FIELD" +
                        "\ncom.garmetro.didi.global.merchant.business.order.entity.PushAfterSaleListContent.orders" +
                        "\n" + e.getMessage()
                    );
                    in.skipValue();
                  }
                }
                in.endArray();
              } else {
                // Any other token, such as an object or a string where an array belongs, is logged
                // and skipped whole.
                JsonErrorLogger.logError(
                  "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.garmetro.didi.global.merchant.business.order.entity.PushAfterSaleListContent.orders" +
                    "\nExpected JSONArray but was " + jsonToken
                );
                in.skipValue();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PushAfterSaleListContent.orders" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "note": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.note = in.nextString();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.PushAfterSaleListContent.note" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
    } catch (Exception e) {
      // Object-level failure, for example a non-object value that makes beginObject throw:
      // readNullable gets null, and read(JsonReader) gets the entity with the fields parsed so
      // far.
      if (nullable) {
        in.skipValue();
        return null;
      }

      in.skipValue();
    }
    return result;
  }

  @Override
  public OrderGroupEntity read(JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
