/*
 * Plain holder for a trace event's name, type and parameter map, all set by the constructor.
 */
package trace;

import java.util.Map;

public class TraceEvent {
  public String eventName;
  public String eventType;
  public Map<String, Object> params;

  public TraceEvent(String eventName, String eventType, Map<String, Object> params) {
    this.eventName = eventName;
    this.eventType = eventType;
    this.params = params;
  }
}
