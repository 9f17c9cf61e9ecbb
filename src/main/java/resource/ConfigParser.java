/*
 * Contract for turning a config string into a typed value, with type() naming the kind handled.
 */
package resource;

import rui.config.RConfigEngine;
import util.tuple.SelfTyped;

public interface ConfigParser {
    SelfTyped parse(String modelString) throws RConfigEngine.ConfigParseException;
    String type();
}
