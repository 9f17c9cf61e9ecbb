package resource;

import rui.config.RConfigEngine;
import util.tuple.SelfTyped;
import app.config5.ColorRefValue;
import app.config5.ColorValue;
import app.config5.GradientValue;

/**
 * {@link ConfigParser} for colors, parsing from either:
 * <pre>
 * - Hex color, containing an octothorpe: {@code #...}
 * - Gradients, containing 'gradient'
 * - Otherwise, a color reference
 * </pre>
 */
public class ColorParser implements ConfigParser {
  @Override
  public SelfTyped parse(String modelString) throws RConfigEngine.ConfigParseException {
    // Null and empty strings are rejected before any check runs.
    if (modelString == null || modelString.isEmpty()) {
      throw new RConfigEngine.ConfigParseException("modelString cannot be null or empty");
    }
    // "gradient" wins over '#'. "linear-gradient(#fff,#000)" becomes a GradientValue, and text
    // with neither becomes a color reference.
    if (ColorChecks.isHexColor(modelString)) {
      return new ColorValue(modelString);
    } else if (ColorChecks.isGradient(modelString)) {
      return new GradientValue(modelString);
    } else if (ColorChecks.isNamedColor(modelString)) {
      return new ColorRefValue(modelString);
    }
    throw new RConfigEngine.ConfigParseException("color parse error: " + modelString);
  }

  @Override
  public String type() {
    return "color";
  }
}
