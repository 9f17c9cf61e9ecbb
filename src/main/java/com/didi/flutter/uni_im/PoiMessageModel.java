/*
 * Wraps one LocationModel for a Poi message and converts it to and from a string-keyed map. It
 * also offers recursive helpers. toPlainMap and toMapList walk nested maps and lists and replace
 * each LocationModel with its map form. fromTypedMap and fromTypedList walk the other way, guided
 * by an array of type names with one entry per nesting depth. Each pair calls the other at every
 * level of nesting.
 */
package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiMessageModel extends UniModel {
    /** 发送Poi消息的结构体。 */
    public LocationModel sendPoiModel;

    public static PoiMessageModel fromMap(Map<String, Object> map) {
        PoiMessageModel model = new PoiMessageModel();
        // A missing or null sendPoiModel stays null rather than getting a default. A present value
        // must be a Map, which LocationModel.fromMap turns into the model.
        model.sendPoiModel = map.containsKey("sendPoiModel") && map.get("sendPoiModel") != null ? LocationModel.fromMap((Map<String, Object>)map.get("sendPoiModel")) : null;
        return model;
    }

    /**
     * Builds a new list. Nested maps and lists are replaced by converted copies at any depth,
     * LocationModel elements by their toMap result, and all other elements, including null, are
     * added unchanged.
     */
    public static List<Object> toMapList(List list) {
        List<Object> resultList = new ArrayList<>();
        for (Object element: list) {
            if (element instanceof Map) {
                element = toPlainMap((Map<String, Object>)element);
            } else if (element instanceof List) {
                element = toMapList((List)element);
            } else if (element instanceof LocationModel){
                element = ((LocationModel)element).toMap();
            }

            resultList.add(element);
        }
        return resultList;
    }

    /**
     * paramValueTypes[index] names the kind of every element at this depth, and nested containers
     * read index + 1. The array needs an entry for each depth the data reaches, or indexing throws
     * ArrayIndexOutOfBoundsException. An entry none of the branches takes leaves elements
     * unchanged.
     */
    public static List fromTypedList(List list, String[] paramValueTypes, int index) {
        List resultList = new ArrayList<>();
        for (Object element: list) {
            String type = paramValueTypes[index];
            if (type == "List") {
                element = fromTypedList((List)element, paramValueTypes, index + 1);
            } else if (type == "Map") {
                element = fromTypedMap((Map<String, Object>)element, paramValueTypes, index + 1);
            } else if (type == "UniSendPoiModel") {
                element = LocationModel.fromMap((Map<String, Object>)element);
            }

            resultList.add(element);
        }
        return resultList;
    }

    /**
     * Same walk as toMapList but over map values. Keys are copied unchanged into a new HashMap.
     */
    public static Map<String, Object> toPlainMap(Map<String, Object> map) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry: map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Map) {
                value = toPlainMap((Map<String, Object>)value);
            } else if (value instanceof List) {
                value = toMapList((List)value);
            } else if (value instanceof LocationModel){
                value = ((LocationModel)value).toMap();
            }

            resultMap.put(key, value);
        }
        return resultMap;
    }

    /**
     * Mirrors fromTypedList for map values: the one entry at index applies to every value in this
     * map, whatever its key.
     */
    public static Map<String, Object> fromTypedMap(Map<String, Object> map, String[] paramValueTypes, int index) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry: map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            String type = paramValueTypes[index];
            if (type == "List") {
                value = fromTypedList((List)value, paramValueTypes, index + 1);
            } else if (type == "Map") {
                value = fromTypedMap((Map<String, Object>)value, paramValueTypes, index + 1);
            } else if (type == "UniSendPoiModel") {
                value = LocationModel.fromMap((Map<String, Object>)value);
            }

            resultMap.put(key, value);
        }
        return resultMap;
    }

    /**
     * The key is left out when the field is null, so fromMap on the result sets the field back to
     * null.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        if(sendPoiModel != null) {
            map.put("sendPoiModel", sendPoiModel.toMap());
        }
        return (Map)map;
    }

    public LocationModel getSendPoiModel() {
        return sendPoiModel;
    }

    public void setSendPoiModel(LocationModel sendPoiModel) {
        this.sendPoiModel = sendPoiModel;
    }
}
