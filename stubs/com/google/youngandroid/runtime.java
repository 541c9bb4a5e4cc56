// Stand-in for the app builder's Scheme runtime module, written for this project's calls only.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.mapping.Symbol;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kawa.standard.Scheme;

/** The runtime that screens require: property setting and components added in the Companion. */
public class runtime implements Runnable {
  /** Anything but Boolean.FALSE while the Companion loads a screen; a built app leaves it false. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;

  private static final Object UNBOUND = new Object();

  private boolean ran;

  /** Sets the module's globals, the first time only. */
  @Override
  public void run() {
    if (!ran) {
      ran = true;
      $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }

  /**
   * Sets a property: calls the component's public method of the property's name with the value,
   * coerced by its type ('number, 'text or 'boolean), and returns what it returns. A component
   * given as a symbol is looked up in the active form's environment.
   */
  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
    Object target = component instanceof Symbol ? lookupComponent((Symbol) component) : component;
    for (Method setter : target.getClass().getMethods()) {
      if (setter.getName().equals(property.toString()) && setter.getParameterCount() == 1) {
        try {
          return setter.invoke(target, coerce(value, type.toString(), setter.getParameterTypes()[0]));
        } catch (InvocationTargetException e) {
          throw runtime.<RuntimeException>sneakyThrow(e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new YailRuntimeError("The component " + component + " has no property " + property, "Invalid property");
  }

  /** Called once a screen's body has run; the stand-in has nothing to prepare. */
  public static void initRuntime() {
  }

  /**
   * Creates a component in the running form, as the Companion does: constructs it in its
   * container, binds it under its name, runs initThunk unless it is #f and initializes it.
   */
  public static Object addComponentWithinRepl(Object containerName, Object componentType, Object componentName, Object initThunk) {
    Form form = Form.getActiveForm();
    try {
      Object component = Invoke.make.apply2(componentType, lookupComponent((Symbol) containerName));
      form.addToFormEnvironment((Symbol) componentName, component);
      if (initThunk != Boolean.FALSE) {
        Scheme.applyToArgs.apply1(initThunk);
      }
      form.callInitialize(component);
      return component;
    } catch (Throwable t) {
      throw runtime.<RuntimeException>sneakyThrow(t);
    }
  }

  private static Object lookupComponent(Symbol name) {
    Object component = Form.getActiveForm().lookupInFormEnvironment(name, UNBOUND);
    if (component == UNBOUND) {
      throw new YailRuntimeError("There is no component named " + name, "Undefined component");
    }
    return component;
  }

  private static Object coerce(Object value, String type, Class<?> parameter) {
    switch (type) {
      case "number":
        // A value that is not a Number throws ClassCastException in this stub, while App
        // Inventor's runtime also coerces numeric text such as "3".
        Number number = (Number) value;
        return parameter == int.class ? (Object) number.intValue() : parameter == float.class ? (Object) number.floatValue() : number.doubleValue();
      case "text":
        return value.toString();
      case "boolean":
        // Any value other than #f counts as true here, while App Inventor's runtime accepts only
        // booleans for this type.
        return value != Boolean.FALSE;
      default:
        return value;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
