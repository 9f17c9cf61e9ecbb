/*
 * Converts BdContactInfo to and from JSON with Gson's streaming reader and writer, as a
 * NullableTypeAdapter. Writing emits the three contact strings in a fixed order. Reading starts
 * from an instance whose fields are all empty strings and overwrites only the keys it finds, so
 * missing keys, JSON nulls and bad values leave "" behind. Both public read entry points delegate
 * to read(in, flag); the flag only decides what a failed parse of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final  class BdContactInfo_TypeAdapter  extends NullableTypeAdapter<BdContactInfo>{
private static final  String TAG ="BdContactInfo_TypeAdapterTAG";
            private StringBuilder stringBuilder;
    

   @Override
   public  BdContactInfo readNullable(JsonReader in)throws IOException{
      return  read(in,true);
   }

      @Override
            public void write(JsonWriter out, BdContactInfo value) throws IOException {
                // A null contact becomes a JSON null rather than an empty object.
                if(value==null){
                    out.nullValue();
                }else {
  out.beginObject();

            // JsonWriter.value(String) writes JSON null for a null getter result, so the key is
            // still emitted.
            out.name("bdName")
                .value(value.getBdName());


            out.name("bdPhone")
                .value(value.getBdPhone());


            out.name("bdEmail")
                .value(value.getBdEmail());

  out.endObject();}
            }

    @Override
    public  BdContactInfo read(JsonReader in, boolean nullableFeature) throws IOException {
                            // Defaults are set before anything is read, so a parsed contact never
                            // holds a null field.
                            BdContactInfo instance= new  BdContactInfo();
 instance.setBdName("");
        instance.setBdPhone("");
        instance.setBdEmail("");
// A null reader yields the default instance with all three fields set to "".
if(in==null)
                                return  instance;

                try{in.beginObject();
                while (in.hasNext()) {
                    String jsonField = in.nextName();

                    
                switch (jsonField){
                    case "bdName":
                        try {
                    // A JSON null is consumed but not stored, so the field keeps "".
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    }else {
                  instance.setBdName(in.nextString());
}
                    }catch (Exception e){
                        JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.BdContactInfo.bdName" + "\n" + e.getMessage()) ;
                        in.skipValue();
                    }
                    break;
                    case "bdPhone":
                        try {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    }else {
                  instance.setBdPhone(in.nextString());
}
                    }catch (Exception e){
                        JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.BdContactInfo.bdPhone" + "\n" + e.getMessage()) ;
                        in.skipValue();
                    }
                    break;
                    case "bdEmail":
                        try {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    }else {
                  instance.setBdEmail(in.nextString());
}
                    }catch (Exception e){
                        JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.BdContactInfo.bdEmail" + "\n" + e.getMessage()) ;
                        in.skipValue();
                    }
                    break;   
                    default:
                        // Unknown keys are skipped, so extra server fields do not break parsing.
                        in.skipValue();
                }}
                in.endObject();
                    }catch (Exception e2){
if (nullableFeature) {
                in.skipValue();
        return  null;
        } 
     in.skipValue();
                    }
        return instance;
    }

     @Override
     public BdContactInfo read(JsonReader in) throws IOException {
         // Passes false so that a failed object parse returns the default-filled instance instead
         // of null.
         return  read(in,false);
     }

   
}
