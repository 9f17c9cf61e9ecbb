/*
 * Converts PermissionConfig objects to and from JSON using adapters looked up in JsonParser2.
 * write emits an object with actions and the authRoles, brandList and cityList arrays, and hands
 * each value or element to the adapter registered for its class. read first builds a
 * PermissionConfig with defaults: actions from the CreatePermission adapter given no reader, and
 * three empty lists. It then walks the JSON object and fills in whichever recognised keys it
 * finds, in any order. Bad or unexpected values are logged through JsonErrorLogger and skipped, so
 * parsing goes on with the next key or element. readNullable and the one-argument read both call
 * read(reader, isNull) and differ only in what a failure of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.staff.model.AuthRoleEntity;
import app.staff.model.BrandEntity;
import app.staff.model.CityEntity;
import app.staff.model.CreatePermission;
import app.staff.model.PermissionConfig;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopUserPageActionsEntity_TypeAdapter extends NullableTypeAdapter<PermissionConfig> {
    private static final String TAG = "ShopUserPageActionsEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Parses with isNull set, so a failure of the outer object yields null instead of the partly
     * filled default instance.
     */
    @Override
    public PermissionConfig readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, PermissionConfig object) throws IOException {
        // A null config is written as JSON null rather than as an empty object.
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Each field is written only when it is non-null. read rebuilds a missing list as an empty
        // ArrayList, so a null list comes back as an empty one after a write and read.
        if (null != object.actions) {
            writer.name("actions");
            JsonParser2.getAdapter(CreatePermission.class)
                       .write(writer, object.actions);
        }
        if (null != object.authRoles) {
            writer.name("authRoles")
                  .beginArray();
            // The element adapter is looked up once per array and reused for every item. It is
            // raw-typed, so items are passed to it without a compile-time type check.
            final TypeAdapter writerRole = JsonParser2.getAdapter(AuthRoleEntity.class);
            for (final AuthRoleEntity item : object.authRoles) {
                writerRole.write(writer, item);
            }

            writer.endArray();
        }
        if (null != object.brandList) {
            writer.name("brandList")
                  .beginArray();
            final TypeAdapter writerBrand = JsonParser2.getAdapter(BrandEntity.class);
            for (final BrandEntity item : object.brandList) {
                writerBrand.write(writer, item);
            }

            writer.endArray();
        }
        if (null != object.cityList) {
            writer.name("cityList")
                  .beginArray();
            final TypeAdapter writerCity = JsonParser2.getAdapter(CityEntity.class);
            for (final CityEntity item : object.cityList) {
                writerCity.write(writer, item);
            }

            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public PermissionConfig read(JsonReader reader, boolean isNull) throws IOException {
        // Defaults are set before reading, so the result is complete even when the reader is null,
        // the object lacks keys or a field is rejected.
        final PermissionConfig type = new PermissionConfig();
        final TypeAdapter readerActions = JsonParser2.getAdapter(CreatePermission.class);
        // Passing a null reader asks the CreatePermission adapter for its value with no input.
        // actions holds whatever that adapter returns until an "actions" object in the JSON
        // replaces it.
        type.actions = (CreatePermission) readerActions.read(null);
        type.authRoles = new ArrayList<>();
        // Adapters are fetched up front so each per-key case below can use them.
        final TypeAdapter readerAuthRoles = JsonParser2.getAdapter(AuthRoleEntity.class);
        type.brandList = new ArrayList<>();
        final TypeAdapter readerBrandList = JsonParser2.getAdapter(BrandEntity.class);
        type.cityList = new ArrayList<>();
        final TypeAdapter readerCityList = JsonParser2.getAdapter(CityEntity.class);
        // A null reader skips parsing entirely and returns the defaults built above.
        if (null != reader) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    final String name = reader.nextName();
                    // The key name is first mapped to an index, with -1 for unknown keys, and the
                    // second switch does the per-field work. For example, "brandList" becomes 2
                    // and goes to the BrandEntity branch.
                    int i = -1;
                    switch (name) {
                        case "cityList":
                            i = 3;
                            break;
                        case "authRoles":
                            i = 1;
                            break;
                        case "brandList":
                            i = 2;
                            break;
                        case "actions":
                            i = 0;
                            break;
                    }
                    switch (i) {
                        case 0:
                            try {
                                JsonToken token;
                                token = reader.peek();
                                // An explicit null for actions is logged and consumed, which
                                // leaves the default from the CreatePermission adapter in place.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.actions"
                                            + "\nExpected JSONObject but was JsonToken.NULL");

                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    // Only a JSON object is handed to the nested adapter. Any
                                    // other token is logged with its type and skipped; for
                                    // example, "actions": 5 logs NUMBER.
                                    type.actions = (CreatePermission) readerActions.read(reader);
                                } else {
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.actions"
                                            + "\nExpected JSONObject but was "
                                            + token);

                                    reader.skipValue();
                                }
                            } catch (final Exception e1) {
                                JsonErrorLogger.logError(
                                    "\nJSONParserError ERROR_JSON_FIELD"
                                        + "\ncom.garmetro.didi.global.merchant.business.staff."
                                        + "entity.ShopUserPageActionsEntity.actions\n"
                                        + e1.getMessage());

                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                JsonToken token;
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.authRoles"
                                            + "\nExpected JSONArray but was JsonToken.NULL");

                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    // Each element is read in its own try, so one bad entry is
                                    // logged and skipped while the remaining elements are still
                                    // added. With three entries where the second throws, the list
                                    // ends up with two.
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            type.authRoles.add((AuthRoleEntity) readerAuthRoles.read(
                                                reader));
                                        } catch (final Exception e1) {
                                            JsonErrorLogger.logError(
                                                "\nJSONParserError ERROR_JSON_FIELD"
                                                    + "\ncom.garmetro.didi.global.merchant."
                                                    + "business.staff.entity.ShopUserPageActions"
                                                    + "Entity.authRoles\n"
                                                    + e1.getMessage());

                                            reader.skipValue();
                                        }
                                    }
                                    // The array must be closed here before the next nextName call,
                                    // or the reader would still be positioned inside the array.
                                    reader.endArray();
                                } else {
                                    // A non-array value, such as an object, is logged with its
                                    // token type and skipped, so authRoles stays empty.
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.authRoles"
                                            + "\nExpected JSONArray but was "
                                            + token);

                                    reader.skipValue();
                                }
                            } catch (final Exception e1) {
                                JsonErrorLogger.logError(
                                    "\nJSONParserError ERROR_JSON_FIELD"
                                        + "\ncom.garmetro.didi.global.merchant.business.staff."
                                        + "entity.ShopUserPageActionsEntity.authRoles\n"
                                        + e1.getMessage());

                                reader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                JsonToken token;
                                token = reader.peek();
                                // Same handling as authRoles: a null or a non-array leaves
                                // brandList empty, and an array adds each element that parses.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.brandList"
                                            + "\nExpected JSONArray but was JsonToken.NULL");

                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            type.brandList.add((BrandEntity) readerBrandList.read(
                                                reader));
                                        } catch (final Exception e1) {
                                            JsonErrorLogger.logError(
                                                "\nJSONParserError ERROR_JSON_FIELD"
                                                    + "\ncom.garmetro.didi.global.merchant."
                                                    + "business.staff.entity.ShopUserPageActions"
                                                    + "Entity.brandList\n"
                                                    + e1.getMessage());

                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.brandList"
                                            + "\nExpected JSONArray but was "
                                            + token);

                                    reader.skipValue();
                                }
                            } catch (final Exception e1) {
                                JsonErrorLogger.logError(
                                    "\nJSONParserError ERROR_JSON_FIELD"
                                        + "\ncom.garmetro.didi.global.merchant.business.staff."
                                        + "entity.ShopUserPageActionsEntity.brandList\n"
                                        + e1.getMessage());

                                reader.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                JsonToken token;
                                token = reader.peek();
                                // cityList follows the same pattern and fills the list with
                                // CityEntity values.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.cityList"
                                            + "\nExpected JSONArray but was JsonToken.NULL");

                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            type.cityList.add((CityEntity) readerCityList.read(
                                                reader));
                                        } catch (final Exception e1) {
                                            JsonErrorLogger.logError(
                                                "\nJSONParserError ERROR_JSON_FIELD"
                                                    + "\ncom.garmetro.didi.global.merchant."
                                                    + "business.staff.entity.ShopUserPageActions"
                                                    + "Entity.cityList\n"
                                                    + e1.getMessage());

                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD"
                                            + "\ncom.garmetro.didi.global.merchant.business."
                                            + "staff.entity.ShopUserPageActionsEntity.cityList"
                                            + "\nExpected JSONArray but was "
                                            + token);

                                    reader.skipValue();
                                }
                            } catch (final Exception e1) {
                                JsonErrorLogger.logError(
                                    "\nJSONParserError ERROR_JSON_FIELD"
                                        + "\ncom.garmetro.didi.global.merchant.business.staff."
                                        + "entity.ShopUserPageActionsEntity.cityList\n"
                                        + e1.getMessage());

                                reader.skipValue();
                            }
                            break;
                        default:
                            // An unrecognised key has its whole value skipped, nested content
                            // included, so extra fields do not stop parsing.
                            reader.skipValue();
                    }
                }
                // Consumes the closing brace so the caller's reader is positioned after this
                // object.
                reader.endObject();
            } catch (final Exception e) {
                // Any failure outside the per-field handlers, such as the value not being an
                // object, ends parsing. readNullable callers get null, while read callers get the
                // instance with whatever fields were filled before the failure.
                if (isNull) {
                    reader.skipValue();
                    return null;
                }

                reader.skipValue();
            }

        }

        return type;
    }

    @Override
    public PermissionConfig read(JsonReader reader) throws IOException {
        // For a non-null reader this path does not return null; on a failure of the whole object
        // it returns the partly filled defaults.
        return read(reader, false);
    }
}
