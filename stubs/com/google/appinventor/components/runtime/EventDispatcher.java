// Stand-in for the app builder's component runtime: hands events to the active form.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps, for each form, which component names want which events, and raises events. */
public final class EventDispatcher {
  /** form -> event name -> the component names registered for it. */
  private static final Map<Form, Map<String, Set<String>>> REGISTERED = new WeakHashMap<>();

  private EventDispatcher() {
  }

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    REGISTERED.computeIfAbsent(form, f -> new HashMap<>())
        .computeIfAbsent(eventName, e -> new LinkedHashSet<>()).add(componentName);
  }

  public static void unregisterEventForDelegation(Form form, String componentName, String eventName) {
    Set<String> names = REGISTERED.getOrDefault(form, Map.of()).get(eventName);
    if (names != null) {
      names.remove(componentName);
    }
  }

  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }

  /**
   * Offers the event to each component name registered for it on the active form until one
   * handles it, then to the form's generic handlers. Returns whether it was handled.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    Form form = Form.getActiveForm();
    // Copied, since a name may be unregistered during the dispatch.
    List<String> names = new ArrayList<>(REGISTERED.getOrDefault(form, Map.of()).getOrDefault(eventName, Set.of()));
    boolean handled = false;
    for (String componentName : names) {
      if (form.dispatchEvent(component, componentName, eventName, args)) {
        handled = true;
        break;
      }
    }
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
