package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingListJson {

  private static final String listKey = CryptoHelper.decryptToString(new byte[]{});
  private static final String timestampKey = CryptoHelper.decryptToString(new byte[]{});

  public static JSONObject toJson(EventBatch eventBatch)
      throws SerializationException {
    try {
      JSONObject json = new JSONObject();
      if (eventBatch.events != null) {
        JSONArray eventsArray = new JSONArray();
        for (CellInfo2 event : eventBatch.events) {
          if (event != null) eventsArray.put(event.toJson());
        }
        json.put(listKey, eventsArray);
      }
      json.put(timestampKey, eventBatch.timestamp);
      return json;
    } catch (JSONException e) {
      throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
    }
  }

  public static void fromJson(EventBatch eventBatch, JSONObject json)
      throws SerializationException {
    try {
      if (!json.isNull(listKey)) {
        eventBatch.events = new Vector<>();
        JSONArray eventsArray = json.optJSONArray(listKey);
        if (eventsArray != null) {
          for (int i = 0; i < eventsArray.length(); i++) {
            CellInfo2 event = new CellInfo2();
            event.fromJson(eventsArray.getJSONObject(i));
            eventBatch.events.add(event);
          }
        }
      }
      if (!json.isNull(timestampKey)) {
        eventBatch.timestamp = json.getLong(timestampKey);
      }
    } catch (JSONException e) {
      throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
    }
  }
}
