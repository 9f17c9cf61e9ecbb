/*
 * Converts a price line item between a Gson token stream and PriceItem. write emits a six-key
 * object, or JSON null for null data. read fills a fresh object with defaults (empty strings,
 * count -1) and then overwrites each recognised key as it streams past, so missing, null or
 * malformed fields keep their defaults. A field that fails to parse is logged and skipped without
 * aborting the object. A failure outside the fields, such as a value that is not an object, yields
 * null or the default-filled object depending on the nullable flag.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.PriceItem;

@Keep
@JsonClass(nullRule = 0,nullable = false)
public final class TicketPriceEntity_TypeAdapter extends NullableTypeAdapter<PriceItem> {

  private static final String TAG = "TicketPriceEntity_TypeAdapterTAG";

  private StringBuilder sb;

  
  /**
   * Lenient entry point: a value that cannot be read as an object yields null instead of a
   * default-filled item.
   */
  @Override
  public PriceItem readNullable( JsonReader reader) throws IOException { 
    return read(reader, true);
  } 
  
  @Override
  public void write( JsonWriter writer, PriceItem data) throws IOException {
    
    // Null data becomes a JSON null rather than an empty object, so readNullable on that output
    // gives back null.
    if(data == null) {
      writer.nullValue();
      return;
    }
    
    // Keys are written in a fixed order, but read accepts them in any order, so the order only
    // shapes the output text.
    writer.beginObject(); 
    writer.name("amount").value(data.amount);
    writer.name("count").value(data.count);
    writer.name("display").value(data.display);
    writer.name("name").value(data.name);
    writer.name("currency").value(data.currency);
    writer.name("unit").value(data.unit);
    writer.endObject();
    
  }
  
  @Override
  public PriceItem read( JsonReader reader,  boolean nullable) throws IOException {
    PriceItem mData = null;
    mData = new PriceItem();
    
    // These defaults remain for every absent key; e.g. {"name":"Tea"} reads back with count -1 and
    // amount, display, currency and unit all "".
    mData.amount="";
    mData.count= -1;
    mData.display="";
    mData.name="";
    mData.currency="";
    mData.unit="";
    // 变量预置为默认值
    
    if(reader==null) { return mData; }
    
    try {
      reader.beginObject(); 
      // Keys are handled as they arrive, so a repeated key overwrites the earlier value, and
      // unknown keys fall to default and are skipped.
      while (reader.hasNext()) {
        String fieldName = reader.nextName();
        switch (fieldName) {
          
          case "amount":
        
            try {
              // A JSON null is consumed so the stream stays aligned, but amount keeps its ""
              // default; nextString also accepts a number token, so "amount":12.5 is stored as
              // "12.5".
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.amount= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketPriceEntity.amount\n"+ ee.getMessage());
              // Skipping the unconsumed value after a failed read, such as an object where a
              // string was expected, lets the loop continue with the next key.
              reader.skipValue();  
            }
            break;
          
          case "count":
        
            try {
              // There is no null check here: a null, a fraction such as 2.5 or a non-numeric
              // string fails, is logged and skipped, leaving -1, while a quoted integer such as
              // "3" parses to 3.
              mData.count= reader.nextInt();
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketPriceEntity.count\n"+ ee.getMessage());
              reader.skipValue();  
            }
            break;
          
          case "display":
        
            try {
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.display= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketPriceEntity.display\n"+ ee.getMessage());
              reader.skipValue();  
            }
            break;
          
          case "name":
        
            try {
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.name= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketPriceEntity.name\n"+ ee.getMessage());
              reader.skipValue();  
            }
            break;
          
          case "currency":
        
            try {
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.currency= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketPriceEntity.currency\n"+ ee.getMessage());
              reader.skipValue();  
            }
            break;
          
          case "unit":
        
            try {
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.unit= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketPriceEntity.unit\n"+ ee.getMessage());
              reader.skipValue();  
            }
            break;
          
        default:
          reader.skipValue(); 
        break;
        } 
      }	
      // Consuming the closing brace leaves the caller's reader positioned just after this item.
      reader.endObject();;
    } catch( Exception eee ) {
      // Reached when beginObject fails or the stream breaks; e.g. a JSON string in place of the
      // item is skipped and then null is returned in nullable mode.
      if(nullable) {
        reader.skipValue(); 
        return null;
      }
      // In strict mode the bad value is skipped the same way, but the default-filled object is
      // still returned.
      reader.skipValue();  
    } 
 
    return mData;
  }

  /**
   * Strict entry point: returns a PriceItem, default-filled when the input is not an object,
   * unless the reader itself throws.
   */
  @Override
  public PriceItem read( JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
