package com.alvotia.core;

import java.util.Map;

import org.json.JSONObject;

/**
 * Turns a report's params into the record BatchUploader sends: payload = the params as JSON, source = the report type.
 */
public class PayloadFactory {

    public EventRecord2 createPayload(Long timestamp, Map params, String type) {
        JSONObject payload = new JSONObject(params);
        return new EventRecord2.EventRecordBuilder()
                .setTimestamp(timestamp)
                .setPayload(payload)
                .setSource(type)
                .setDuration(payload.toString().length())
                .build();
    }
}
