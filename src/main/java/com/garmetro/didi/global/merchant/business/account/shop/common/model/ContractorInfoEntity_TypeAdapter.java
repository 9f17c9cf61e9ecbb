/*
 * Converts ContactPersonEntity to and from JSON, mapping the JSON keys name and phone onto the
 * public fields contactName and contactPhone. readNullable and read both call read(reader, flag).
 * That method starts both fields as empty strings and fills them as their keys arrive, in any
 * order. It skips unknown keys and logs and skips a value that cannot be read as a string. The
 * flag decides whether a failure outside the field handlers returns null or the partly filled
 * entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ContractorInfoEntity_TypeAdapter extends NullableTypeAdapter<ContactPersonEntity> {
  private static final String TAG = "ContractorInfoEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public ContactPersonEntity readNullable(JsonReader paramJsonReader) throws IOException {
    return read(paramJsonReader, true);
  }

  @Override
  public void write(JsonWriter paramJsonWriter, ContactPersonEntity paramContractorInfoEntity) throws IOException {
    // A null entity is written as a JSON null. Otherwise name is written before phone, and a null
    // field becomes a JSON null.
    if (paramContractorInfoEntity == null) {
      paramJsonWriter.nullValue();
      return;
    }
    paramJsonWriter.beginObject();
    JsonWriter jsonWriter2 = paramJsonWriter.name("name");
    String str2 = paramContractorInfoEntity.contactName;
    jsonWriter2.value(str2);
    JsonWriter jsonWriter1 = paramJsonWriter.name("phone");
    String str1 = paramContractorInfoEntity.contactPhone;
    jsonWriter1.value(str1);
    paramJsonWriter.endObject();
  }

  @Override
  public ContactPersonEntity read(JsonReader paramJsonReader) throws IOException {
    return read(paramJsonReader, false);
  }

  @Override
  public ContactPersonEntity read(JsonReader paramJsonReader, boolean paramBoolean) throws IOException {
    // Both fields start empty, so a missing key or a JSON null leaves "" rather than null. For
    // example, {"phone":null,"name":"X"} gives name X and phone "".
    ContactPersonEntity contractorInfoEntity = new ContactPersonEntity();
    contractorInfoEntity.contactName = "";
    contractorInfoEntity.contactPhone = "";
    // With a null reader nothing is parsed, and the empty entity is returned.
    if (paramJsonReader != null) {
      try {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
          String str1 = paramJsonReader.nextName();
          int i = str1.hashCode();
          // Map the field name to its index: 0 = name, 1 = phone, -1 = unknown
          int fieldIndex = -1;
          // The hash check narrows the key and equals confirms it, so a colliding name that
          // matches neither key falls through to skipValue.
          if (i != 3373707) {
            if (i == 106642798 && str1.equals("phone"))
              fieldIndex = 1;
          } else if (str1.equals("name")) {
            fieldIndex = 0;
          }
          switch (fieldIndex) {
            default:
              paramJsonReader.skipValue();
              continue;
            case 1:
              try {
                // Checking for null before nextString keeps the default and avoids an exception on
                // a JSON null. nextString also accepts a number token and stores its text.
                if (paramJsonReader.peek() == JsonToken.NULL) {
                  paramJsonReader.nextNull();
                  continue;
                }
                String str2 = paramJsonReader.nextString();
                contractorInfoEntity.contactPhone = str2;
              } catch (Exception exception1) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactPersonEntity.phone\n"
                        + exception1.getMessage());
                // Skipping the bad token keeps the reader aligned for the next name.
                paramJsonReader.skipValue();
              }
              continue;
            case 0:
              try {
                if (paramJsonReader.peek() == JsonToken.NULL) {
                  paramJsonReader.nextNull();
                  continue;
                }
                String str2 = paramJsonReader.nextString();
                // Same handling as phone: a null keeps the empty default, and an unreadable value
                // is logged and skipped.
                contractorInfoEntity.contactName = str2;
              } catch (Exception exception1) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactPersonEntity.name\n"
                        + exception1.getMessage());
                paramJsonReader.skipValue();
              }
              continue;
          }
        }
        paramJsonReader.endObject();
      } catch (Exception exception) {
        // This branch is taken only via readNullable: the rest of the value is skipped and null is
        // returned instead of the partial entity.
        if (paramBoolean) {
          paramJsonReader.skipValue();
          return null;
        }
        // From plain read, the entity is returned with the fields read before the failure and the
        // defaults for the rest.
        paramJsonReader.skipValue();
      }
    }
    return contractorInfoEntity;
  }
}
