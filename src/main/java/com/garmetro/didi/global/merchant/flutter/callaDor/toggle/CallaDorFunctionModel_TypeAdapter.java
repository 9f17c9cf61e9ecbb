/*
 * Reads and writes a FunctionToggle as a JSON object with a string funName and a boolean
 * useFlutter. Reading starts from the defaults "" and false, so a missing or null field keeps its
 * default, and a field that fails to parse is logged and skipped without stopping the rest of the
 * object. readNullable returns null when the whole object fails, while read returns the partly
 * filled object.
 */
package com.garmetro.didi.global.merchant.flutter.callaDor.toggle;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class CallaDorFunctionModel_TypeAdapter extends NullableTypeAdapter<FunctionToggle> {
private final static String TAG = "CallaDorFunctionModel_TypeAdapterTAG";
private StringBuilder sb;
@Override
public FunctionToggle readNullable(JsonReader jsonReader) throws IOException {
// The true flag makes a failure of the whole object give null instead of defaults.
return read(jsonReader,true);
}
@Override
public void write(JsonWriter out,FunctionToggle value)throws IOException{
if(value==null){
out.nullValue();
return;
}
out.beginObject();
out.name("funName").value(value.getFunName());
// useFlutter is always written as a JSON boolean, even though reading also accepts strings and
// numbers.
out.name("useFlutter").value(value.getUseFlutter());
out.endObject();
}
@Override
public FunctionToggle read(com.google.gson.stream.JsonReader in, boolean nullValue)throws IOException {
FunctionToggle ret  = new FunctionToggle();
ret.setFunName("");
ret.setUseFlutter(false);
// A null reader gives the default object without reading anything.
if (in == null) return ret;
try{
in.beginObject();
while (in.hasNext()) {
  String s = in.nextName();
  switch (s) {
    case "funName":
      try {
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else ret.setFunName(in.nextString());
      } catch (Exception jsonError) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.callaDor.toggle.CallaDorFunctionModel.funName\n" + jsonError.getMessage());
        in.skipValue();
      }
      break;
    case "useFlutter":
      try {
        // Strings go through Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false;
        // numbers give true when non-zero, so 2 is true and 0 is false. A fraction such as 1.5
        // makes nextInt throw, and that value is logged and skipped, leaving false.
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
          in.nextNull();
        } else if (token == JsonToken.STRING) {
          ret.setUseFlutter(Boolean.parseBoolean(in.nextString()));
        } else if (token == JsonToken.NUMBER) {
          ret.setUseFlutter(in.nextInt() != 0);
        } else ret.setUseFlutter(in.nextBoolean());
      } catch (Exception jsonError) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.callaDor.toggle.CallaDorFunctionModel.useFlutter\n" + jsonError.getMessage());
        in.skipValue();
      }
      break;
    default:
      // Unknown keys are skipped so that extra server fields do not break parsing.
      in.skipValue();
      break;
  }
}
in.endObject();
}catch(Exception error){
// A non-object value such as a bare string makes beginObject throw; the value is skipped, then the
// method returns null for readNullable or the defaults for plain read.
if(nullValue){
 in.skipValue();
 return null;
}
else in.skipValue();
}
return ret;
}
@Override
public FunctionToggle read(JsonReader in) throws IOException {
// Plain read passes false, so it always returns a FunctionToggle.
return read(in,false);
}
}
