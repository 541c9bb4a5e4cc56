// Stand-in for Kawa 1.x's kawa.standard.require, written for this project's calls only.
package kawa.standard;

import gnu.expr.ModuleInfo;

/** Finds a module's instance by its class name. */
public final class require {
  private require() {
  }

  /** The registered instance of that class, created and registered when there is none. */
  public static Object find(String className) {
    Object instance = ModuleInfo.registered(className);
    if (instance == null) {
      try {
        instance = Class.forName(className).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot create module " + className, e);
      }
      ModuleInfo.register(instance);
    }
    return instance;
  }
}
