/*
 * Named attribute map whose id comes from IdGenerator.newObjectId each time a record is created.
 */
package trace;

import util.IdGenerator;

import java.util.Map;

public class TraceRecord {
  public final String id = IdGenerator.newObjectId();
  public String name;
  public Map<String, Object> attributes;
}
