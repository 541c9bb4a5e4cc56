// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo, written for this project's calls only.
package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The registered instance of each module class; kawa.standard.require finds them here. */
public final class ModuleInfo {
  private static final Map<String, Object> INSTANCES = new ConcurrentHashMap<>();

  private ModuleInfo() {
  }

  public static void register(Object instance) {
    INSTANCES.put(instance.getClass().getName(), instance);
  }

  public static Object registered(String className) {
    return INSTANCES.get(className);
  }
}
