package com.didi.flutter.nacho;

import java.io.Serializable;
import java.util.HashMap;

/**
 * String extras handed to a Flutter container through a Bundle.
 */
public class BundleMapData implements Serializable {

    private final HashMap<String, String> map;

    public BundleMapData(HashMap<String, String> map) {
        this.map = map;
    }

    public HashMap<String, String> getMap() {
        return map;
    }
}
