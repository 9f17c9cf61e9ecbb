/*
 * Holds one shared object per class name, and runs the callback channel setup at most once,
 * guarded by a static flag.
 */
package app.appinfo;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class ApiRegistry {

  public static Map<String, Object> instances = new HashMap<>();

  public static boolean initialized = false;

  public static <T> T getInstance(Class<T> clz) {
    return (T) instances.get(clz.getName());
  }

  public static void setUp(BinaryMessenger messenger) {
    if (!initialized) {
      CallbackManager.setUp(messenger);
      initialized = true;
    }
  }

  public static void register(Object ins) {
    if ( ins.getClass().getInterfaces().length == 0) {
      instances.put(ins.getClass().getName(), ins);
    } else {
      // Keyed by the first declared interface, so a provider that implements only CallbackUtils is
      // found with getInstance(CallbackUtils.class).
      instances.put(ins.getClass().getInterfaces()[0].getName(), ins);
    }
  }
}
