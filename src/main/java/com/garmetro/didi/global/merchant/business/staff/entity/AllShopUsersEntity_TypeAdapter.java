/*
 * Converts a user list result to and from JSON with Gson streaming. `write` emits `allCount` and
 * `isHitGray`, plus a `users` array when the list is present, passing each element through the
 * adapter `JsonParser2` returns for `StaffUserEntity`. `read` starts from defaults and fills each
 * recognised key, logging and skipping a bad value so one malformed field does not stop the rest.
 * `readNullable` and the one-argument `read` both delegate to the two-argument `read`, which
 * returns `null` after a structural failure only when asked to.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.staff.model.StaffUserEntity;
import app.staff.model.UserListResult;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class AllShopUsersEntity_TypeAdapter extends NullableTypeAdapter<UserListResult> {
    private static final String TAG = "AllShopUsersEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public UserListResult readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, UserListResult value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is `isHitGray` while the field is `hitGray`; `read` matches on these same key
        // strings, so renaming one side alone breaks round trips.
        out.name("allCount").value(value.allCount);
        out.name("isHitGray").value(value.hitGray);
        // A null list is left out of the output rather than written as `null`, and `read` then
        // leaves an empty list.
        if (value.users != null) {
            out.name("users").beginArray();
            // The element adapter is fetched once and reused for every element.
            TypeAdapter<StaffUserEntity> adapter = JsonParser2.getAdapter(StaffUserEntity.class);
            for (StaffUserEntity user : value.users) {
                adapter.write(out, user);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public UserListResult read(JsonReader reader, boolean isNullable) throws IOException {
        UserListResult tout = new UserListResult();
        // -1 marks a count that was absent or unreadable.
        tout.allCount = -1;
        tout.hitGray = false;
        // Starting with an empty list means callers never get a null `users`, and the `add` calls
        // below need no null check.
        tout.users = new ArrayList<>();
        TypeAdapter<StaffUserEntity> users = JsonParser2.getAdapter(StaffUserEntity.class);
        // With a null reader the defaults object is returned unchanged.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String _fieldName = reader.nextName();
                    // `c` holds the index of the matched key; the `char` maximum 65535 stands for
                    // an unknown key and leads to `skipValue`.
                    char c = 65535;
                    // The switch narrows by `hashCode`, and `equals` confirms the match, because
                    // different strings can share a hash.
                    switch (_fieldName.hashCode()) {
                        case 111578632:
                            if (_fieldName.equals("users")) {
                                c = 2;
                                break;
                            }
                            break;
                        case 346740748:
                            if (_fieldName.equals("isHitGray")) {
                                c = 1;
                                break;
                            }
                            break;
                        case 1772274670:
                            if (_fieldName.equals("allCount")) {
                                c = 0;
                                break;
                            }
                            break;
                    }
                    // Index 0 is `allCount`, 1 is `isHitGray`, 2 is `users`, and anything else is
                    // skipped.
                    if (c != 0) {
                        if (c == 1) {
                            // Accepts the flag as a boolean, a string or a number.
                            try {
                                JsonToken _token = reader.peek();
                                if (_token == JsonToken.NULL) {
                                    // A JSON null is consumed and `hitGray` keeps its default of
                                    // false.
                                    reader.nextNull();
                                } else if (_token == JsonToken.STRING) {
                                    // `parseBoolean` gives true only for "true" in any letter
                                    // case, so "1" or "yes" give false.
                                    tout.hitGray = Boolean.parseBoolean(reader.nextString());
                                } else if (_token == JsonToken.NUMBER) {
                                    // Any non-zero integer gives true: 5 becomes true and 0
                                    // becomes false. A value such as 1.5 makes `nextInt` throw and
                                    // lands in the catch.
                                    tout.hitGray = reader.nextInt() != 0;
                                } else {
                                    tout.hitGray = reader.nextBoolean();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.AllShopUsersEntity.isHitGray\n" + e.getMessage());
                                // Skipping the unread value keeps the reader positioned so the
                                // next `nextName` lines up.
                                reader.skipValue();
                            }
                        } else if (c == 2) {
                            try {
                                JsonToken _token2 = reader.peek();
                                if (_token2 == JsonToken.NULL) {
                                    // A null array is logged as a field error and consumed, and
                                    // `users` stays empty.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.AllShopUsersEntity.users\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (_token2 != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.AllShopUsersEntity.users\nExpected JSONArray but was " + _token2);
                                    reader.skipValue();
                                } else {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // Each element has its own try, so a bad element is logged
                                        // and skipped while the elements before and after it are
                                        // kept.
                                        try {
                                            tout.users.add(users.read(reader));
                                        } catch (Exception e2) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.AllShopUsersEntity.users\n" + e2.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                }
                            } catch (Exception e3) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.AllShopUsersEntity.users\n" + e3.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                    } else {
                        try {
                            // A null or non-integer value throws here, is logged and skipped, and
                            // `allCount` stays -1.
                            tout.allCount = reader.nextInt();
                        } catch (Exception e5) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.AllShopUsersEntity.allCount\n" + e5.getMessage());
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e6) {
                // A structural failure, for example a value that is not an object, gives `null` on
                // the nullable path and otherwise returns the object as filled so far.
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
    public UserListResult read(JsonReader reader) throws IOException {
        // This is the non-nullable path: failures still yield a non-null result.
        return read(reader, false);
    }
}
