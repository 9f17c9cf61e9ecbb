/*
 * Maps CustomerInfo to and from a JSON object with Gson's streaming JsonReader and JsonWriter.
 * write emits the four contact strings, then each non-null display object through the
 * AddressDisplay adapter from JsonParser2, then the remaining three strings. read first fills
 * every field with a default: empty strings, and whatever the AddressDisplay adapter returns when
 * handed no reader. It then overwrites fields from matching keys. A bad value in one field is
 * logged and skipped, and the other fields still parse. readNullable and read(JsonReader) both use
 * read(reader, nullable). They differ only when the object as a whole fails to parse: readNullable
 * gives null, read gives the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.AddressDisplay;
import app.print.entity.CustomerInfo;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class TicketCustomerEntity_TypeAdapter extends NullableTypeAdapter<CustomerInfo> {
    private static final String TAG = "TicketCustomerEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Same parsing as read, except that a failure outside the per-field handlers makes it return
     * null instead of a partly filled CustomerInfo.
     */
    @Override
    public CustomerInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, CustomerInfo object) throws IOException {
        // A null CustomerInfo becomes a JSON null rather than an empty object.
        if (object == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in a fixed order. read matches keys by name, so it accepts them in any
        // order.
        writer.beginObject();
        // The four contact strings are always named, even when null, so a null value here is left
        // to JsonWriter's own null handling.
        writer.name("phone");
        writer.value(object.phone);
        writer.name("name");
        writer.value(object.name);
        writer.name("address");
        writer.value(object.address);
        writer.name("virtualPhone");
        writer.value(object.virtualPhone);
        // Each display object is written only when set, so a null display leaves no key at all. On
        // read, that field then keeps the default the AddressDisplay adapter produces for a null
        // reader.
        if (object.addressDisplay != null) {
            writer.name("addressDisplay");
            JsonParser2.getAdapter(AddressDisplay.class).write(writer, object.addressDisplay);
        }
        if (object.phoneDisplay != null) {
            writer.name("phoneDisplay");
            JsonParser2.getAdapter(AddressDisplay.class).write(writer, object.phoneDisplay);
        }
        if (object.buildingDisplay != null) {
            writer.name("buildingDisplay");
            JsonParser2.getAdapter(AddressDisplay.class).write(writer, object.buildingDisplay);
        }
        if (object.fullAddressDisplay != null) {
            writer.name("fullAddressDisplay");
            JsonParser2.getAdapter(AddressDisplay.class).write(writer, object.fullAddressDisplay);
        }
        if (object.houseNumberDisplay != null) {
            writer.name("houseNumberDisplay");
            JsonParser2.getAdapter(AddressDisplay.class).write(writer, object.houseNumberDisplay);
        }
        // The trailing strings are written unconditionally, like the contact strings above.
        writer.name("notice");
        writer.value(object.notice);
        writer.name("privacyPrompt");
        writer.value(object.privacyPrompt);
        writer.name("cpf");
        writer.value(object.cpf);
        writer.endObject();
    }

    /**
     * Builds a CustomerInfo from the next JSON value. All fields are preset, then each recognised
     * key overwrites its field, and unknown keys are skipped. With nullable false, a failure that
     * escapes the per-field handlers still returns the object with whatever was read before the
     * failure.
     */
    @Override
    public CustomerInfo read(JsonReader reader, boolean nullable) throws IOException {
        CustomerInfo object = new CustomerInfo();
        // Strings start as "" so that a missing key or a JSON null leaves an empty string, not
        // null. For example, {"name":"Ana","phone":null} gives name "Ana", phone "", and all other
        // strings "".
        object.phone = "";
        object.name = "";
        object.address = "";
        object.virtualPhone = "";
        // Each display adapter is looked up once here and reused in its case below. Its read(null)
        // result becomes the field's value unless the JSON supplies an object.
        TypeAdapter adapter_addressDisplay = JsonParser2.getAdapter(AddressDisplay.class);
        object.addressDisplay = (AddressDisplay) adapter_addressDisplay.read(null);
        TypeAdapter adapter_phoneDisplay = JsonParser2.getAdapter(AddressDisplay.class);
        object.phoneDisplay = (AddressDisplay) adapter_phoneDisplay.read(null);
        TypeAdapter adapter_buildingDisplay = JsonParser2.getAdapter(AddressDisplay.class);
        object.buildingDisplay = (AddressDisplay) adapter_buildingDisplay.read(null);
        TypeAdapter adapter_fullAddressDisplay = JsonParser2.getAdapter(AddressDisplay.class);
        object.fullAddressDisplay = (AddressDisplay) adapter_fullAddressDisplay.read(null);
        TypeAdapter adapter_houseNumberDisplay = JsonParser2.getAdapter(AddressDisplay.class);
        object.houseNumberDisplay = (AddressDisplay) adapter_houseNumberDisplay.read(null);
        object.notice = "";
        object.privacyPrompt = "";
        object.cpf = "";
        // A null reader skips all parsing and returns the defaults set above.
        if (reader != null) {
            try {
                // If the next token is not an object, beginObject throws and control goes straight
                // to the outer catch.
                reader.beginObject();
                while (reader.hasNext()) {
                    // If a key appears twice, each occurrence is parsed in turn, so the last valid
                    // value wins.
                    String key = reader.nextName();
                    switch (key) {
                        case "phone":
                            try {
                                // JSON null is consumed and leaves the "" default. nextString also
                                // accepts a number, so "phone": 5511 gives "5511". A boolean,
                                // array or object makes it throw, and the catch below handles
                                // that.
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.phone = reader.nextString();
                                }
                            } catch (Exception e) {
                                // The log line names the field path and the reader's message.
                                // skipValue then consumes the unread value, so the loop resumes at
                                // the next key instead of failing the whole object.
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "phone" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "name":
                            try {
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.name = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "name" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "address":
                            try {
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.address = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "address" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "virtualPhone":
                            try {
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.virtualPhone = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "virtualPhone" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "addressDisplay":
                            try {
                                // Only an object is passed to the nested adapter. null and other
                                // tokens are logged, consumed and ignored, so the field keeps its
                                // preset value.
                                switch (reader.peek()) {
                                case BEGIN_OBJECT:
                                    object.addressDisplay = (AddressDisplay) adapter_addressDisplay.read(reader);
                                    break;
                                // Unlike the string fields, an explicit null here counts as an
                                // error and is logged. The value is still only consumed, and the
                                // preset stays.
                                case NULL:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "addressDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + "JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                // Any other token, such as a string or array, is logged with its
                                // token type and then skipped.
                                default:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "addressDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + reader.peek());
                                    reader.skipValue();
                                    break;
                                }
                            } catch (Exception e) {
                                // Catches failures inside the nested AddressDisplay read as well
                                // as from peek, logging them under this field's path.
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "addressDisplay" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Handled like addressDisplay: object delegated, null or other tokens
                        // logged and left at the preset.
                        case "phoneDisplay":
                            try {
                                switch (reader.peek()) {
                                case BEGIN_OBJECT:
                                    object.phoneDisplay = (AddressDisplay) adapter_phoneDisplay.read(reader);
                                    break;
                                case NULL:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "phoneDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + "JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                default:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "phoneDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + reader.peek());
                                    reader.skipValue();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "phoneDisplay" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Same object handling as addressDisplay, for buildingDisplay.
                        case "buildingDisplay":
                            try {
                                switch (reader.peek()) {
                                case BEGIN_OBJECT:
                                    object.buildingDisplay = (AddressDisplay) adapter_buildingDisplay.read(reader);
                                    break;
                                case NULL:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "buildingDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + "JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                default:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "buildingDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + reader.peek());
                                    reader.skipValue();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "buildingDisplay" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Same object handling as addressDisplay, for fullAddressDisplay.
                        case "fullAddressDisplay":
                            try {
                                switch (reader.peek()) {
                                case BEGIN_OBJECT:
                                    object.fullAddressDisplay = (AddressDisplay) adapter_fullAddressDisplay.read(reader);
                                    break;
                                case NULL:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "fullAddressDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + "JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                default:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "fullAddressDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + reader.peek());
                                    reader.skipValue();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "fullAddressDisplay" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Same object handling as addressDisplay, for houseNumberDisplay.
                        case "houseNumberDisplay":
                            try {
                                switch (reader.peek()) {
                                case BEGIN_OBJECT:
                                    object.houseNumberDisplay = (AddressDisplay) adapter_houseNumberDisplay.read(reader);
                                    break;
                                case NULL:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "houseNumberDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + "JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                default:
                                    JsonErrorLogger.logError( "\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                    + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "houseNumberDisplay" + "\n"
                                    + "Expected" + " " + "JSONObject" + " " + "but" + " " + "was" + " " + reader.peek());
                                    reader.skipValue();
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "houseNumberDisplay" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // notice, privacyPrompt and cpf follow the same string rules as phone:
                        // null keeps "", numbers become text, other types are logged and skipped.
                        case "notice":
                            try {
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.notice = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "notice" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "privacyPrompt":
                            try {
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.privacyPrompt = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "privacyPrompt" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "cpf":
                            try {
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.cpf = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketCustomerEntity" +  "." + "cpf" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unrecognised keys are consumed without logging, which keeps the reader
                        // lined up on the next name.
                        default:
                                reader.skipValue();
                                break;
                    }
                }
                // Consumes the closing brace so the caller's reader is positioned after this
                // object.
                reader.endObject();
            }
            catch (Exception e) {
                // Reached when beginObject, hasNext, nextName or endObject fails. The nullable
                // variant gives null, and the other keeps the partly filled object. An IOException
                // thrown by skipValue here propagates to the caller.
                if (nullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        // Every field is non-null here unless the AddressDisplay adapter returned null or a nested
        // read set null.
        return object;
    }

    /**
     * Non-nullable entry point: never returns null from this method's own logic, even on malformed
     * input.
     */
    @Override
    public CustomerInfo read(JsonReader reader) throws IOException {
        return read(reader,false);
    }
}
