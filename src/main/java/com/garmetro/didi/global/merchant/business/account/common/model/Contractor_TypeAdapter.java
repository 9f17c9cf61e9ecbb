/*
 * Converts Contractor to and from JSON with Gson's streaming API, and hands each element of the
 * shops list to the Shop adapter obtained from JsonParser2.getAdapter. Reading first fills
 * defaults: empty strings, -1 for both numbers, false for the admin flag and an empty shop list.
 * It then overwrites only the keys present in the JSON. Each field is parsed inside its own try
 * block: a bad value is logged through JsonErrorLogger and skipped, and the rest of the object is
 * still read. readNullable and read(in) both go through read(in, flag) and differ only in what a
 * failed parse of the whole object returns.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final  class Contractor_TypeAdapter  extends NullableTypeAdapter<Contractor>{
private static final  String TAG ="Contractor_TypeAdapterTAG";
            private StringBuilder stringBuilder;
    

   @Override
   public  Contractor readNullable(JsonReader in)throws IOException{
      return  read(in,true);
   }

      @Override
            public void write(JsonWriter out, Contractor value) throws IOException {
                // A null contractor becomes a JSON null.
                if(value==null){
                    out.nullValue();
                }else {
  out.beginObject();

            out.name("contractorId")
                .value(value.contractorId);


            out.name("contractorName")
                .value(value.contractorName);


            out.name("logo")
                .value(value.logo);


            // Status and shopCount are written as numbers, so the -1 parse defaults round-trip
            // unchanged.
            out.name("status")
                .value(value.status);


            out.name("url")
                .value(value.url);


            out.name("isAdmin")
                .value(value.isAdmin);

             // A null list omits the "shops" key entirely instead of writing null; an empty list
             // writes [].
             if(value.shops!=null){
                out.name("shops").beginArray();
                // The Shop adapter is looked up on each write and writes every element in list
                // order.
                final TypeAdapter<Shop> shopsListItemAdapter = ((TypeAdapter<Shop>) JsonParser2.getAdapter(Shop.class));
                for (Shop item : value.shops  ){
                    shopsListItemAdapter.write(out,item);
                }
                out.endArray();
            } 

            out.name("shopCount")
                .value(value.shopCount);

  out.endObject();}
            }

    @Override
    public  Contractor read(JsonReader in, boolean nullableFeature) throws IOException {
                            // Every field gets a default before reading. A key missing from the
                            // JSON therefore leaves "" for strings, -1 for status and shopCount,
                            // and false for isAdmin.
                            Contractor instance= new  Contractor();
 instance.contractorId ="";
 instance.contractorName ="";
 instance.logo ="";
 instance.status =-1;
 instance.url ="";
 instance.isAdmin =false;
 // A fresh mutable list lets array elements be appended. After a read, shops is never null, even
 // if the JSON value is null.
 instance.shops= new ArrayList<Shop>();
// The Shop adapter is fetched once per read, before the null-reader check.
final TypeAdapter<Shop> shopsListItemAdapter = ((TypeAdapter<Shop>) JsonParser2.getAdapter(Shop.class));
instance.shopCount =-1;
// A null reader returns the default-filled instance.
if(in==null)
                                return  instance;

                try{in.beginObject();
                while (in.hasNext()) {
                    String jsonField = in.nextName();

                    
                switch (jsonField){
                    case "contractorId":
                        try {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    }else {
                  instance.contractorId =in.nextString();
}
                    }catch (Exception e){
                        JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.contractorId" + "\n" + e.getMessage()) ;
                        in.skipValue();
                    }
                    break;
                    case "contractorName":
                        try {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    }else {
                  instance.contractorName =in.nextString();
}
                    }catch (Exception e){
                        JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.contractorName" + "\n" + e.getMessage()) ;
                        in.skipValue();
                    }
                    break;
                    case "logo":
                        try {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    }else {
                  instance.logo =in.nextString();
}
                    }catch (Exception e){
                        JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.logo" + "\n" + e.getMessage()) ;
                        in.skipValue();
                    }
                    break;
                    case "status":
                        try {
                                 // There is no null check here. A JSON null makes nextInt throw;
                                 // the catch logs it and skipValue consumes the null, leaving -1.
                                 // nextInt also accepts a quoted integer, so "status":"3" stores
                                 // 3.
                                 instance.status =in.nextInt();

        }catch (Exception e){
            JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.status" + "\n" + e.getMessage()) ;
                                in.skipValue();
                            }
                    break;
                    case "url":
                        try {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    }else {
                  instance.url =in.nextString();
}
                    }catch (Exception e){
                        JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.url" + "\n" + e.getMessage()) ;
                        in.skipValue();
                    }
                    break;
                    case "isAdmin":
                        try {
                   // Accepts several forms for the flag. A string goes through
                   // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false. A number is
                   // true when non-zero, so 2 gives true and 0 gives false. Any other token must
                   // be a real boolean. A number such as 1.5 makes nextInt throw and is logged and
                   // skipped.
                   JsonToken token = in.peek() ;
        if (token == JsonToken.NULL) {
               in.nextNull();
        } else if (token == JsonToken.STRING){
                  instance.isAdmin =  Boolean.parseBoolean(in.nextString()) ;
        }else if (token == JsonToken.NUMBER){
                   instance.isAdmin =  (in.nextInt() != 0) ;
        } else  {
                   instance.isAdmin = in.nextBoolean();
        }}catch (Exception e2){
            JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.isAdmin" + "\n" + e2.getMessage()) ;
               in.skipValue();
        }
                    break;
                    case "shops":
                                try {
                JsonToken token = in.peek();
                    // A JSON null is logged as an error but consumed, so shops stays the empty
                    // default list.
                    if (token == JsonToken.NULL) {
               JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.shops" + "\n" +  "Expected JSONArray but was JsonToken.NULL")  ;
                  in.nextNull();
           }else  if (token == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                try {
                // Each element is parsed by the Shop adapter's read(in). If one element fails, it
                // is logged and skipped, and the remaining elements are still added.
                instance.shops.add( shopsListItemAdapter.read(in)) ;
                            } catch (Exception e) {
                                JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.shops" + "\n" + e.getMessage()) ;
                                in.skipValue();
                            }
        }
        in.endArray();
  }else {
       JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.shops" + "\n" +  "Expected JSONArray but was "+token)  ;
        in.skipValue();
    }
                     } catch (Exception error) {
                                                 JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.shops" + "\n" + error.getMessage()) ;
                                                     in.skipValue();
                                                 }
                    break;
                    case "shopCount":
                        try {
                 // Handled the same way as status: a null or non-integer value is logged and
                 // skipped, keeping -1.
                 instance.shopCount =in.nextInt();
        }catch (Exception e){
            JsonErrorLogger.logError( "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.common.model.Contractor.shopCount" + "\n" + e.getMessage()) ;
                            in.skipValue();
                        }
                    break;   
                    default:
                        // Unknown keys are skipped.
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
     public Contractor read(JsonReader in) throws IOException {
         return  read(in,false);
     }

   
}
