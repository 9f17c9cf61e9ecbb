/*
 * Stores a map of serializable attributes as one JSON string in the LocalStorage bucket named by
 * PrefKeys.PROPERTIES. It reads the context from AppContextHolder on every call.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class PropertiesStore implements AttributesHolder {
    private static final String PROPERTIES_KEY = "properties";

    private LocalStorage.PrefsBucket editor() {
        // On IllegalArgumentException the lookup is repeated once without logging. A second
        // failure propagates.
        try {
            return LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(PrefKeys.PROPERTIES.getName());
        } catch (IllegalArgumentException e) {
            return LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(PrefKeys.PROPERTIES.getName());
        }
    }

    @Override
    public HashMap<String, Serializable> getAttributes() {
        // Returns null when nothing is stored. If reading or parsing throws, the stored string is
        // deleted and null is returned, so a corrupt entry is gone by the next read.
        try {
            String attributesJSON = editor().getString(PROPERTIES_KEY);
            if (attributesJSON != null) {
                return JsonUtils.toMap(new JSONObject(attributesJSON));
            }
        } catch (Exception e) {
            editor().remove(PROPERTIES_KEY).commit();
        }
        return null;
    }

    @Override
    public void setAttributes(HashMap<String, Serializable> attributes) {
        LocalStorage.PrefsBucket editor;

        // Passing null deletes the stored attributes instead of writing an empty object.
        if (attributes != null) {
            JSONObject attributesJSON = JsonUtils.toJsonObject(attributes);
            editor = editor().putString(PROPERTIES_KEY, attributesJSON.toString());
        } else {
            editor = editor().remove(PROPERTIES_KEY);
        }

        editor.commit();
    }
}
