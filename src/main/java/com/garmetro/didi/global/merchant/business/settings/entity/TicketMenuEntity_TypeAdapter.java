/*
 * Converts OrderItem to and from JSON using Gson's streaming reader and writer, and is registered
 * so JsonParser2 can look it up. Writing emits a fixed set of keys. Child OrderItems and a
 * RemarkDisplay are written by adapters fetched from JsonParser2, so sub-items recurse through
 * this same conversion. Reading first gives every field a default (-1 for numbers, "" for strings,
 * empty lists) and then overwrites fields as matching keys arrive. Any value that fails is logged
 * and skipped rather than stopping the parse. The read and readNullable entry points share one
 * parser and differ only when the whole object cannot be parsed.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import app.print.entity.OrderItem;
import app.print.entity.RemarkDisplay;

@JsonClass(
nullRule = 0,
nullable = false

)
@Keep
public final class TicketMenuEntity_TypeAdapter extends NullableTypeAdapter<OrderItem> {
    private StringBuilder sb;
    private static final String TAG = "TicketMenuEntity_TypeAdapterTAG";

    @Override
    public void write(final JsonWriter writer, final OrderItem entity) throws IOException {
    // A null item becomes a JSON null, not an empty object.
    if(entity == null) {
        writer.nullValue();
        return;
    }
    writer.beginObject();
    writer.name("itemId");
    writer.value(entity.itemId);
    writer.name("skuId");
    writer.value(entity.skuId);
    writer.name("name");
    writer.value(entity.name);
    writer.name("count");
    writer.value(entity.count);
    writer.name("totalPrice");
    writer.value(entity.totalPrice);
    writer.name("display");
    writer.value(entity.display);
    writer.name("remark");
    writer.value(entity.remark);
    writer.name("currency");
    writer.value(entity.currency);
    writer.name("isComboItem");
    writer.value(entity.isComboItem);
    if(entity.subItem != null) {
        writer.name("subItem").beginArray();
        // Each child OrderItem is written by the adapter JsonParser2 returns for OrderItem, so
        // nested sub-items recurse to any depth.
        final TypeAdapter<OrderItem> adapter_subItem = JsonParser2.getAdapter(OrderItem.class);
        // A null element in the list reaches the child adapter's null check and comes out as a
        // JSON null inside the array.
        for(final OrderItem value : entity.subItem) {
            adapter_subItem.write(writer,value);
        }
        writer.endArray();
    }
    if(entity.remarkDisplay != null) {
        writer.name("remarkDisplay");
        final TypeAdapter<RemarkDisplay> adapter_remarkDisplay = JsonParser2.getAdapter(RemarkDisplay.class);
        adapter_remarkDisplay.write(writer,entity.remarkDisplay);
    }
    if(entity.tags != null) {
        writer.name("tags").beginArray();
        for(final String value : entity.tags) {
            writer.value(value);
        }
        writer.endArray();
    }
    writer.name("isModifierGroup");
    writer.value(entity.isModifierGroup);
    writer.endObject();
    }

    @Override
    public OrderItem read(com.google.gson.stream.JsonReader reader) throws IOException {
    // This is the non-nullable read: if the object is malformed, the caller still gets the entity
    // with whatever fields were filled before the failure.
    return read(reader,false);
    }

    @Override
    public OrderItem readNullable(com.google.gson.stream.JsonReader reader) throws IOException {
        // This is the nullable read: if the object is malformed, it returns null instead of a
        // partly filled entity.
        return read(reader,true);
    }

    @Override
    public OrderItem read(com.google.gson.stream.JsonReader reader,boolean nullable) throws IOException {
    final OrderItem entity = new OrderItem();
    // These defaults survive for every key the input lacks, and a null reader returns them
    // unchanged. -1 and "" are therefore the only sign that a field was never supplied.
    entity.itemId = -1L;
    entity.skuId = -1L;
    entity.name = "";
    entity.count = "";
    entity.totalPrice = "";
    entity.display = "";
    entity.remark = "";
    entity.currency = "";
    entity.isComboItem = -1;
    // Lists are created once, before the key loop, so a repeated key appends to the same list. For
    // example, "tags":["a"] appearing twice gives ["a","a"], while a repeated scalar key just
    // takes the later value.
    entity.subItem = new ArrayList<OrderItem>();
    // Child adapters are looked up once per read, not once per element.
    final TypeAdapter<OrderItem> adapter_subItem = JsonParser2.getAdapter(OrderItem.class);
    final TypeAdapter<RemarkDisplay> adapter_remarkDisplay = JsonParser2.getAdapter(RemarkDisplay.class);
    // The adapter is called without a reader, so remarkDisplay starts from whatever the
    // RemarkDisplay adapter returns for no input.
    entity.remarkDisplay = adapter_remarkDisplay.read(null);
    entity.tags = new ArrayList<String>();
    entity.isModifierGroup = -1;
    if(reader != null) {
        try{
        reader.beginObject();
        while (reader.hasNext()) {
        // Keys must match exactly, including case; any other key goes to the default branch and is
        // skipped.
        switch (reader.nextName()) {
            case "itemId" :{
                try{
                // A null, non-numeric or out-of-range value makes nextLong throw. The catch logs
                // it, and skipValue consumes the token so the loop lands on the next name, with
                // itemId still -1.
                entity.itemId = reader.nextLong();
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.itemId\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "skuId" :{
                try{
                entity.skuId = reader.nextLong();
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.skuId\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "name" :{
                try{
                // A JSON null is consumed and leaves the default "", so an explicit null and a
                // missing key read the same.
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    reader.nextNull();
                }
                else {
                // nextString also accepts a JSON number, so "name": 5 becomes the string "5".
                entity.name = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.name\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "count" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    reader.nextNull();
                }
                else {
                entity.count = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.count\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "totalPrice" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    reader.nextNull();
                }
                else {
                entity.totalPrice = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.totalPrice\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "display" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    reader.nextNull();
                }
                else {
                entity.display = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.display\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "remark" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    reader.nextNull();
                }
                else {
                entity.remark = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.remark\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "currency" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    reader.nextNull();
                }
                else {
                entity.currency = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.currency\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "isComboItem" :{
                try{
                // isComboItem and isModifierGroup are read as ints, so a JSON true or false
                // throws, is logged and skipped, and leaves the field at -1.
                entity.isComboItem = reader.nextInt();
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.isComboItem\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "subItem" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    // Unlike a null string field, an explicit null for a list is logged as an
                    // error. The list stays empty.
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.subItem\nExpected JSONArray but was JsonToken.NULL");
                    reader.nextNull();
                }
                else {
                if(reader.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                try{
                // Each element has its own guard, so one bad child is logged and skipped while the
                // rest of the array is still read.
                entity.subItem.add(adapter_subItem.read(reader));
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.subItem\n" + e.getMessage());
                reader.skipValue();
                }
                }
                reader.endArray();
                }
                else {
                    // A value that is not an array, such as an object or a string, is logged with
                    // its token type and skipped whole, leaving the list empty.
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.subItem\nExpected JSONArray but was " + reader.peek());

                reader.skipValue();
                }
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.subItem\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "remarkDisplay" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.remarkDisplay\nExpected JSONObject but was JsonToken.NULL");
                    reader.nextNull();
                }
                else {
                // Only an object is handed to the RemarkDisplay adapter. A null or any other token
                // keeps the value set before the loop.
                if(reader.peek() == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                entity.remarkDisplay = adapter_remarkDisplay.read(reader);
                }
                else {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.remarkDisplay\nExpected JSONObject but was " + reader.peek());

                reader.skipValue();
                }
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.remarkDisplay\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "tags" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.tags\nExpected JSONArray but was JsonToken.NULL");
                    reader.nextNull();
                }
                else {
                if(reader.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                try{
                // Example: for ["a", {}, "b"], nextString throws on the object without consuming
                // it, skipValue drops the object, and tags ends as ["a","b"].
                entity.tags.add(reader.nextString());
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.tags\n" + e.getMessage());
                reader.skipValue();
                }
                }
                reader.endArray();
                }
                else {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.tags\nExpected JSONArray but was " + reader.peek());

                reader.skipValue();
                }
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.tags\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "isModifierGroup" :{
                try{
                entity.isModifierGroup = reader.nextInt();
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketMenuEntity.isModifierGroup\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            default: {
            // An unknown key is skipped together with its whole value, nested or not, so extra
            // keys do not affect the fields above.
            reader.skipValue();
            }
        }
        }
        // Input that is not an object makes beginObject throw, which sends control to the catch
        // below with every field still at its default.
        reader.endObject();
        }
        catch(Exception e) {
            // Malformed object: skip it; a nullable read yields null instead of defaults
            if(nullable) {
                reader.skipValue();
                return null;
            }

        reader.skipValue();
        }

    }
    // A non-nullable caller always gets an entity here, possibly only partly filled if parsing
    // stopped midway.
    return entity;
    }
}
