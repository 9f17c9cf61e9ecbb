/*
 * Parses a drawable config string into a DrawableConfigValue. The value holds the raw string, its
 * resolved resource id, the loaded drawable and a res-scheme URI, each obtained from
 * DrawableResolver with the engine's context.
 */
package resource;

import drawables.DrawableConfigValue;
import rui.config.RConfigEngine;
import util.tuple.SelfTyped;

/**
 * {@link ConfigParser} for drawable resources.
 */
public class DrawableConfigParser implements ConfigParser {

  @Override
  public SelfTyped parse(String modelString) throws RConfigEngine.ConfigParseException {
    // Null or empty input is rejected here; DrawableResolver would otherwise give id 0, a null
    // drawable and an empty URI.
    if(modelString == null || modelString.isEmpty()) {
      throw new RConfigEngine.ConfigParseException("modelString cannot be null or empty");
    }
    return new DrawableConfigValue(
        modelString, DrawableResolver.resolveResourceId(RConfigEngine.getContext(), modelString), DrawableResolver
        .loadDrawable(RConfigEngine.getContext(), modelString), DrawableResolver.resolveUri(RConfigEngine.getContext(), modelString));
  }

  @Override
  public String type() {
    return "drawable";
  }
}
