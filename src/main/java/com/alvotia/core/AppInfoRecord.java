/*
 * Converts a record between three forms: the ActionRecord model, a flat map of Serializable values
 * keyed by ActionRecordKeys, and JSON, whose work is handed to OwvSerializer. The public fields
 * match ActionRecord's timestamp, request id, enabled flag, label and session id one to one, while
 * the nested LocationRecord is converted through its own toModel, toMap and constructor.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppInfoRecord implements JsonSerializable
{
    public Long boxedId;

    public String text;

    public Boolean flag;

    public LocationRecord signedInfo;

    public String firstText;

    public String secondText;

    public AppInfoRecord()
    {
    }

    @Override
    public JSONObject toJson() throws SerializationException
    {
        return OwvSerializer.toJson(this);
    }

    public ActionRecord toModel( )
    {
        // Each field goes to its matching setter, so boxedId becomes the timestamp and firstText
        // the label, and a null field is passed on as null.
        ActionRecord.ActionRecordBuilder builder = new ActionRecord.ActionRecordBuilder().setTimestamp(this.boxedId)
                                                                 .setRequestId(this.text)
                                                                 .setEnabled(this.flag)
                                                                 .setLabel(firstText)
                                                                 .setSessionId(secondText);
        // The info is set only when present, because calling toModel on a null LocationRecord
        // would throw.
        if(this.signedInfo != null)
        {
            builder.setInfo(this.signedInfo.toModel());
        }
        return builder.build();
    }

    public Map<String,Serializable> toMap( )
    {
        Map<String,Serializable> targetMap = new HashMap<>();
        MapUtils.putIfNotNull(targetMap, ActionRecordKeys.TIMESTAMP, this.boxedId);
        MapUtils.putIfNotNull(targetMap, ActionRecordKeys.REQUEST_ID, this.text);
        MapUtils.putIfNotNull(targetMap, ActionRecordKeys.ENABLED, this.flag);
        MapUtils.putIfNotNull(targetMap, ActionRecordKeys.LABEL, firstText);
        MapUtils.putIfNotNull(targetMap, ActionRecordKeys.SESSION_ID, secondText);
        if(this.signedInfo != null)
        {
            // The nested map is copied into a HashMap because the value type must be Serializable,
            // which the Map interface is not but HashMap is.
            MapUtils.putIfNotNull(targetMap, ActionRecordKeys.INFO, new HashMap<>(this.signedInfo.toMap()));
        }
        return targetMap;
    }

    public AppInfoRecord(@NonNull ActionRecord record)
    {
        this.boxedId = record.getTimestamp();
        this.text = record.getRequestId();
        this.flag = record.getEnabled();
        this.signedInfo = record.getInfo() != null? new LocationRecord(record.getInfo()) : null;
        this.firstText = record.getLabel();
        this.secondText = record.getSessionId();
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException
    {
        OwvSerializer.fromJson(this, json);
    }

    public AppInfoRecord(@NonNull JSONObject json) throws SerializationException
    {
        // Fields start at their defaults and are then filled from the JSON, and any
        // SerializationException propagates out of the constructor.
        this();
        fromJson(json);
    }
}
