/*
 * Reads and writes a FunctionToggleList whose functions list appears in JSON under the key
 * "function", with each element handled by the FunctionToggle adapter obtained from JsonParser2.
 * Reading always starts from an empty list, so a missing, null or non-array "function" leaves the
 * list empty rather than null. Each bad field or element is logged and skipped while parsing
 * continues. As in the element adapter, readNullable gives null when the whole object fails and
 * read gives the partly filled result.
 */
package com.garmetro.didi.global.merchant.flutter.callaDor.toggle;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class CallaDorFunctionToggleModel_TypeAdapter extends NullableTypeAdapter<FunctionToggleList> {
private final static String TAG = "CallaDorFunctionToggleModel_TypeAdapterTAG";
private StringBuilder sb;
@Override
public FunctionToggleList readNullable(JsonReader jsonReader) throws IOException {
return read(jsonReader,true);
}
@Override
public void write(JsonWriter out,FunctionToggleList value)throws IOException{
if(value==null){
out.nullValue();
return;
}
out.beginObject();
// A null functions list leaves the "function" key out entirely; no JSON null is written for it.
if(value.getFunctions()!=null) {
out.name("function").beginArray();
final TypeAdapter<FunctionToggle> elementAdapter = JsonParser2.getAdapter(FunctionToggle.class);
for (FunctionToggle it : value.getFunctions()) {
elementAdapter.write(out ,it);
}
out.endArray();}
out.endObject();
}
@Override
public FunctionToggleList read(com.google.gson.stream.JsonReader in, boolean nullValue)throws IOException {
FunctionToggleList ret  = new FunctionToggleList();
// The list is created up front so the element loop can add to it and callers never see a null list
// from reading.
ret.setFunctions(new ArrayList<FunctionToggle>());
// The element adapter is fetched before the null-reader check, so it is fetched even when nothing
// is read.
final TypeAdapter<FunctionToggle> elementAdapter = JsonParser2.getAdapter(FunctionToggle.class);
if (in == null) return ret;
try{
in.beginObject();
while (in.hasNext()) {
  String s = in.nextName();
  switch (s) {
    case "function":
      try {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
          // A JSON null is logged as a type error, and the list stays empty.
          JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.callaDor.toggle.CallaDorFunctionToggleModel.function\nExpected JSONArray but was JsonToken.NULL");
          in.nextNull();
        } else if (token == JsonToken.BEGIN_ARRAY) {
          in.beginArray();
          while (in.hasNext()) {
            // Each element is read in its own try, so one element that throws is logged and
            // skipped while the following elements are still added. For example, in [a, bad, c]
            // only a and c end up in the list.
            try {
              ret.getFunctions().add(elementAdapter.read(in));
            } catch (Exception ex) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.callaDor.toggle.CallaDorFunctionToggleModel.function\n" + ex.getMessage());
              in.skipValue();
            }
          }
          in.endArray();
        } else {
          // Any other token, such as an object or a string, is logged with the token's name and
          // skipped whole.
          JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.callaDor.toggle.CallaDorFunctionToggleModel.function\nExpected JSONArray but was " + token);
          in.skipValue();
        }
      } catch (Exception e3) {
        // Catches failures outside the element loop, such as a malformed array, and skips what
        // remains of the field.
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.callaDor.toggle.CallaDorFunctionToggleModel.function\n" + e3.getMessage());
        in.skipValue();
      }
      break;
    default:
      in.skipValue();
      break;
  }
}
in.endObject();
}catch(Exception error){
// A non-object value makes beginObject throw; it is skipped, then the method returns null for
// readNullable or the empty-list result for plain read.
if(nullValue){
 in.skipValue();
 return null;
}
else in.skipValue();
}
return ret;
}
@Override
public FunctionToggleList read(JsonReader in) throws IOException {
// Plain read passes false, so it never returns null for a non-null reader.
return read(in,false);
}
}
