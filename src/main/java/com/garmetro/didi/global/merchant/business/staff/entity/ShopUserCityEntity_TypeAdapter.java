/*
 * Maps a city record to and from JSON: a numeric `cityId` and a string `cityName`. `read` starts
 * from `cityId` -1 and `cityName` "", then fills matching keys. Each field is read in its own try,
 * so a bad value is logged and skipped while the other is still read. Both public read entry
 * points delegate to the two-argument `read`, which returns `null` on a structural failure only
 * when called through `readNullable`.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.staff.model.CityEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class ShopUserCityEntity_TypeAdapter extends NullableTypeAdapter<CityEntity> {
    private static final String TAG = "ShopUserCityEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public CityEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, CityEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // `cityId` is written as a JSON number, and `read` expects a number back.
        out.name("cityId").value(value.cityId);
        out.name("cityName").value(value.cityName);
        out.endObject();
    }

    @Override
    public CityEntity read(JsonReader reader, boolean isNullable) throws IOException {
        CityEntity tout = new CityEntity();
        // -1 stands for an id that was missing or unreadable.
        tout.cityId = -1;
        tout.cityName = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String _fieldName = reader.nextName();
                    // 65535 marks an unknown key; 0 is `cityId` and 1 is `cityName`.
                    char c = 65535;
                    // The `hashCode` test narrows the choice, and `equals` confirms the name
                    // before a field is assigned.
                    int hashCode = _fieldName.hashCode();
                    if (hashCode != -1421682026) {
                        if (hashCode == -1360137242 && _fieldName.equals("cityId")) {
                            c = 0;
                        }
                    } else if (_fieldName.equals("cityName")) {
                        c = 1;
                    }
                    if (c == 0) {
                        try {
                            // There is no null check here, unlike `cityName`: a null or a
                            // fractional value such as 2.5 makes `nextLong` throw, which is
                            // logged, and `cityId` stays -1.
                            tout.cityId = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserCityEntity.cityId\n" + e.getMessage());
                            reader.skipValue();
                        }
                    } else if (c != 1) {
                        // Other keys have their values skipped so the next `nextName` call lines
                        // up.
                        reader.skipValue();
                    } else {
                        try {
                            // A null name is consumed silently and `cityName` stays "".
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                tout.cityName = reader.nextString();
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserCityEntity.cityName\n" + e2.getMessage());
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e3) {
                // A structural failure yields `null` on the nullable path; otherwise the partly
                // filled object is returned.
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return tout;
    }

    @Override
    public CityEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
