/*
 * Streams a total-amount display block, TotalDisplay, to and from JSON using three string keys.
 * Reading starts from an object whose fields are all empty strings and overwrites them key by key,
 * so missing, null or unreadable entries stay empty. Per-field failures are logged and skipped. A
 * value that is not an object gives null or the empty-field object, depending on the nullable
 * flag.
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

import app.print.entity.TotalDisplay;

@Keep
@JsonClass(nullRule = 0,nullable = false)
public final class TicketTotalEntity_TypeAdapter extends NullableTypeAdapter<TotalDisplay> {

  private static final String TAG = "TicketTotalEntity_TypeAdapterTAG";

  private StringBuilder sb;

  
  /**
   * Passing nullable=true means a malformed or non-object value comes back as null, not as an
   * empty TotalDisplay.
   */
  @Override
  public TotalDisplay readNullable( JsonReader reader) throws IOException { 
    return read(reader, true);
  } 
  
  @Override
  public void write( JsonWriter writer, TotalDisplay data) throws IOException {
    
    // Null data is written as a JSON null, so the writer still receives exactly one value.
    if(data == null) {
      writer.nullValue();
      return;
    }
    
    writer.beginObject(); 
    writer.name("text").value(data.text);
    writer.name("amount").value(data.amount);
    writer.name("bankText").value(data.bankText);
    writer.endObject();
    
  }
  
  @Override
  public TotalDisplay read( JsonReader reader,  boolean nullable) throws IOException {
    TotalDisplay mData = null;
    mData = new TotalDisplay();
    
    // Empty strings are the defaults for absent keys; e.g. {"text":"Total"} reads back with amount
    // and bankText both "".
    mData.text="";
    mData.amount="";
    mData.bankText="";
    // 变量预置为默认值
    
    if(reader==null) { return mData; }
    
    try {
      reader.beginObject(); 
      while (reader.hasNext()) {
        String fieldName = reader.nextName();
        // Unknown keys hit default and are skipped, and a repeated key keeps its last value.
        switch (fieldName) {
          
          case "text":
        
            try {
              // A null is consumed but not stored, so text stays ""; a number token is accepted by
              // nextString and kept as its literal text.
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.text= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketTotalEntity.text\n"+ ee.getMessage());
              // Skipping the value that failed to read keeps the reader on the next key, so one
              // bad field does not discard the others.
              reader.skipValue();  
            }
            break;
          
          case "amount":
        
            try {
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.amount= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketTotalEntity.amount\n"+ ee.getMessage());
              reader.skipValue();  
            }
            break;
          
          case "bankText":
        
            try {
              if (reader.peek() == JsonToken.NULL) {
                // 处理当字段为 null 值的场景
                reader.nextNull(); 
              } else {
                mData.bankText= reader.nextString();
              } 
            } catch ( Exception ee ) { 
              JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketTotalEntity.bankText\n"+ ee.getMessage());
              reader.skipValue();  
            }
            break;
          
        default:
          reader.skipValue(); 
        break;
        } 
      }	
      reader.endObject();;
    } catch( Exception eee ) {
      // Entered when beginObject fails or the stream breaks; the offending value is skipped first
      // so the caller can keep reading after it.
      if(nullable) {
        reader.skipValue(); 
        return null;
      }
      reader.skipValue();  
    } 
 
    return mData;
  }

  @Override
  public TotalDisplay read( JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
