package com.didi.flutter.uni_bluetooth_printer.dravitro;

import java.util.Map;

/**
 * Base for the printer models sent over channels. Subclasses supply toMap for encoding.
 */
public abstract class UniModel {

    public abstract Map<String, Object> toMap();
}
