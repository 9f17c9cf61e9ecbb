/*
 * Resolves a configuration value by referring to another named node. The constructor looks the
 * name up through RConfigEngine.findValue and keeps the result as parent. A failed lookup is
 * rethrown with the not-found message. A node that is not a ConfigValue, including a null result,
 * fails with the other message.
 */
package app.config5;

import androidx.annotation.VisibleForTesting;

import util.tuple.SelfTyped;

import rui.config.RConfigEngine;

public class ColorRefValue implements ConfigValue<ColorRefValue> {
    public static final String NOT_FOUND_MESSAGE = "color name not found: ";
    public static final String NOT_COLOR_MESSAGE = "parent name type is not color: ";

    public ConfigValue parent;

    public ColorRefValue(String parentNode) throws RConfigEngine.ConfigParseException {
        final SelfTyped<?> node;
        try {
            node = RConfigEngine.findValue(parentNode);
        } catch (RConfigEngine.ConfigParseException e) {
            throw new RConfigEngine.ConfigParseException(NOT_FOUND_MESSAGE + parentNode);
        }
        if (node instanceof ConfigValue) {
            parent = (ConfigValue) node;
        } else {
            throw new RConfigEngine.ConfigParseException(NOT_COLOR_MESSAGE + parentNode);
        }
    }

    @VisibleForTesting
    public ConfigValue getParent() {
        return parent;
    }
}
