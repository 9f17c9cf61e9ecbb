/*
 * Chooses one DIDILocation from up to four candidate inputs in a fixed priority order and keeps
 * the choice in resolvedLocation. update stores the candidates and then calls resolve, and clear
 * drops every field. When a primary location is present and FlpDataMonitor is enabled, the
 * monitor's best location is returned instead of the primary value.
 */
package location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.PickupModel;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import com.didichuxing.bigdata.dp.locsdk.utils.Utils;
import location.monitor.FlpDataMonitor;

public class LocationResolver {
  public DIDILocation primaryLocation;
  public PickupModel nlpSource;
  public DIDILocation cachedLocation;
  public DIDILocation fallbackLocation;
  public DIDILocation resolvedLocation;

  // Prefers the primary location, then the cached one, the NLP data and the fallback location.
  public final DIDILocation resolve() {
    DIDILocation result;
    if (primaryLocation != null) {
      // Here a non-null primary acts only as a switch: with the monitor enabled, its own value is
      // ignored and getBestLocation is returned.
      result = FlpDataMonitor.getInstance().isEnabled() ? FlpDataMonitor.getInstance().getBestLocation() : primaryLocation;
    } else if (cachedLocation != null) {
      result = cachedLocation;
    } else if (nlpSource != null) {
      // NLP data is a PickupModel, so a DIDILocation is built from it, tagged with the nlp source
      // and stamped with the current timestamp.
      result = DIDILocation.fromPickupModel(nlpSource, ETraceSource.nlp, Utils.getTimestamp());
    } else if (fallbackLocation != null) {
      result = fallbackLocation;
    } else {
      result = null;
    }
    return result;
  }

  public void clear() {
    cachedLocation = fallbackLocation = primaryLocation = resolvedLocation = null;
    nlpSource = null;
  }

  public DIDILocation update(DIDILocation _primaryLocation, PickupModel _nlpSource,
                             DIDILocation _cachedLocation, DIDILocation _fallbackLocation) {
    primaryLocation = _primaryLocation;
    nlpSource = _nlpSource;
    cachedLocation = _cachedLocation;
    fallbackLocation = _fallbackLocation;
    // resolve reads the fields assigned just above, so they must be set first. The result is both
    // kept and returned, and it is null when all four inputs are null.
    return resolvedLocation = resolve();
  }
}
