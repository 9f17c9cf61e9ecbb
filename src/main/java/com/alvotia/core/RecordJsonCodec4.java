package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec4 {

  private static final String KEY_FIELD_A = CryptoHelper.decryptToString(new byte[]{});
  private static final String KEY_FIELD_B = CryptoHelper.decryptToString(new byte[]{});
  private static final String KEY_FIELD_C = CryptoHelper.decryptToString(new byte[]{});

  public static JSONObject toJson(AccountInfo model)
      throws SerializationException {
    try {
      JSONObject json = new JSONObject();
      json.put(KEY_FIELD_A, model.code);
      json.put(KEY_FIELD_B, model.timestamp);
      json.put(KEY_FIELD_C, model.label);
      return json;
    } catch (JSONException e) {
      throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
    }
  }

  public static void fromJson(AccountInfo model, JSONObject json)
      throws SerializationException {
    try {
      if (!json.isNull(KEY_FIELD_A)) model.code = json.getInt(KEY_FIELD_A);
      if (!json.isNull(KEY_FIELD_B)) model.timestamp = json.getLong(KEY_FIELD_B);
      if (!json.isNull(KEY_FIELD_C)) model.label = json.getString(KEY_FIELD_C);
    } catch (JSONException e) {
      throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
    }
  }
}
