/*
 * Converts ReplaceItemListEntity, which wraps a list of ReplaceItemEntity under the key itemList,
 * to and from JSON with Gson's streaming reader and writer. Each element goes through the adapter
 * JsonParser2 returns for ReplaceItemEntity. Reading starts from an empty list and appends
 * elements one by one, so a null, missing or mistyped itemList leaves it empty. A bad element is
 * logged and dropped without losing its neighbours. When the object as a whole fails, readNullable
 * returns null and read(JsonReader) returns the list as filled so far.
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
public final class ReplaceItemSearchEntity_TypeAdapter extends NullableTypeAdapter<ReplaceItemListEntity> {
  private static final String TAG = "ReplaceItemSearchEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public ReplaceItemListEntity readNullable(JsonReader reader) throws IOException {

    return read(reader, true);
  }

  @Override
  public void write(JsonWriter out, ReplaceItemListEntity value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // A null list gives an empty object {}, while an empty list gives {"itemList":[]}.
    if (value.getItemList() != null) {

      out.name("itemList");
      out.beginArray();
      TypeAdapter<ReplaceItemEntity> ReplaceItemEntityAdapter = JsonParser2.getAdapter(ReplaceItemEntity.class);
      for (ReplaceItemEntity element : value.getItemList()) {

        ReplaceItemEntityAdapter.write(out, element);
      }
      out.endArray();
    }

    out.endObject();
  }

  @Override
  public ReplaceItemListEntity read(JsonReader in, boolean nullable) throws IOException {
    ReplaceItemListEntity result = new ReplaceItemListEntity();

    // Set before the null check, so a null reader still returns an entity with an empty list that
    // later reads can append to.
    result.setItemList(new ArrayList<>());
    // Looked up once and reused for every array element.
    TypeAdapter<ReplaceItemEntity> ReplaceItemEntityAdapter = JsonParser2.getAdapter(ReplaceItemEntity.class);

    if (in == null) {
      return result;
    }

    try {
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "itemList": {
            try {
              JsonToken jsonToken = in.peek();
              // A JSON null is logged as an error rather than treated as an empty list, though the
              // result is the same: the list stays empty.
              if (jsonToken == JsonToken.NULL) {
                JsonErrorLogger.logError(
                  "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemSearchEntity.itemList" +
                    "\nExpected JSONArray but was JsonToken.NULL"
                );
                in.nextNull();
              } else if (jsonToken == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                  // A failing element is logged and left out, and the loop goes on with the
                  // remaining elements.
                  try {
                    result.getItemList().add(ReplaceItemEntityAdapter.read(in));
                  } catch (Exception e) {
                    JsonErrorLogger.logError(
                      "\nJSONParserError ERROR_JSON_FIELD" +
                        "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemSearchEntity.itemList" +
                        "\n" + e.getMessage()
                    );
                    in.skipValue();
                  }
                }
                in.endArray();
              } else {
                // A non-array value, such as a single item object, is logged and skipped rather
                // than wrapped into a one-element list.
                JsonErrorLogger.logError(
                  "\nJSONParserError ERROR_JSON_FIELD" +
                    "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemSearchEntity.itemList" +
                    "\nExpected JSONArray but was " + jsonToken
                );
                in.skipValue();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemSearchEntity.itemList" +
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
      // Object-level failure: null on the nullable path, otherwise the entity with whatever items
      // were appended before the failure.
      if (nullable) {
        in.skipValue();
        return null;
      }

      in.skipValue();
    }
    return result;
  }

  @Override
  public ReplaceItemListEntity read(JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
