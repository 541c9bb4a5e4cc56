/*
 * Routes calls on the ModuleMethods built in Streams to their Java targets by selector number. For
 * each arity, a matchN method checks the argument types, stores the arguments and the method in
 * the CallContext and returns 0, or returns a negative code to reject the call. The matching
 * applyN then casts the arguments and calls either a static Streams method or the owner instance.
 * Any selector not handled for an arity falls through to ModuleBody.
 */
package io.zaldatec.adambarquier.SoccerStreams;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Each selector appears only in the cases for the arity it was declared with in the Streams
 * constructor, except selector 4, which has both a one-argument and a two-argument case.
 */
public class StreamsFrame extends ModuleBody {
  /**
   * Streams instance that receives every instance-method call; the Streams constructor sets it
   * right after building this frame.
   */
  Streams owner;

  /**
   * Selectors 17 to 21 take no arguments and need no checks. Each records the method and a pc of 0
   * so that apply0 is called next.
   */
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 17:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 18:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 19:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 20:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      case 21:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
    }
    return super.match0(moduleMethod, callContext);
  }

  /**
   * Selectors 17, 19, 20 and 21 call static thunks and return their results; selector 18 runs
   * owner.$define and returns no values.
   */
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    switch (moduleMethod.selector) {
      case 17:
        return Streams.nullThunk();
      case 18:
        this.owner.$define();
        return Values.empty;
      case 19:
        return Streams.setupProperties();
      case 20:
        return Streams.labelPropertiesRepl();
      case 21:
        return Streams.labelProperties();
      default:
        return super.apply0(moduleMethod);
    }
  }

  /**
   * For one-argument calls, 0 means the call matched. A negative code rejects it before apply1
   * runs. Selectors 4 and 6 require a Symbol.
   */
  public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
    // pc records the argument count, 1 here, matching the single value1 slot filled before it.
    switch (moduleMethod.selector) {
      case 1:
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 2:
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 4:
        if (!(obj instanceof Symbol)) {
          // The same negative code marks a bad first argument in match2 and match4; later
          // arguments in match4 use the codes that follow it in sequence.
          return -786431;
        }
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 6:
        if (!(obj instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 11:
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 12:
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      case 13:
        callContext.value1 = obj;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      default:
        return super.match1(moduleMethod, obj, callContext);
    }
  }

  /**
   * Calls reach here after match1 has run, yet the casts still report a WrongType naming the
   * Scheme procedure and argument position. Any throwable, checked or not, is rethrown unchecked.
   */
  public Object apply1(ModuleMethod moduleMethod, Object obj) {
    try {
      switch (moduleMethod.selector) {
        case 1:
          return this.owner.getSimpleName(obj);
        case 2:
          this.owner.androidLogForm(obj);
          return Values.empty;
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) obj;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, obj);
          }
          // The one-argument lookup, which uses FALSE as its default.
          return this.owner.lookupInFormEnvironment(symbol);
        }
        case 6: {
          Symbol symbol;
          try {
            symbol = (Symbol) obj;
          } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, obj);
          }
          // The Java boolean result is boxed as Boolean.TRUE or Boolean.FALSE so Scheme sees its
          // own booleans.
          return this.owner.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 11:
          this.owner.addToFormDoAfterCreation(obj);
          return Values.empty;
        case 12:
          this.owner.sendError(obj);
          return Values.empty;
        case 13:
          this.owner.processException(obj);
          return Values.empty;
        default:
          return super.apply1(moduleMethod, obj);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Selectors 3, 4 and 7 require a Symbol as the first argument because their targets take a
   * Symbol key; selectors 8, 10 and 16 accept any two values.
   */
  public int match2(ModuleMethod moduleMethod, Object obj, Object obj2, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 3:
        if (!(obj instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 4:
        if (!(obj instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 7:
        if (!(obj instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 8:
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 10:
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      case 16:
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      default:
        return super.match2(moduleMethod, obj, obj2, callContext);
    }
  }

  /**
   * The Symbol casts rely on match2 having already checked the first argument, so they are not
   * wrapped in WrongType here.
   */
  public Object apply2(ModuleMethod moduleMethod, Object obj, Object obj2) {
    try {
      switch (moduleMethod.selector) {
        case 3:
          this.owner.addToFormEnvironment((Symbol) obj, obj2);
          return Values.empty;
        case 4:
          return this.owner.lookupInFormEnvironment((Symbol) obj, obj2);
        case 7:
          this.owner.addToGlobalVarEnvironment((Symbol) obj, obj2);
          return Values.empty;
        case 8:
          this.owner.addToEvents(obj, obj2);
          return Values.empty;
        case 10:
          this.owner.addToGlobalVars(obj, obj2);
          return Values.empty;
        case 16:
          return this.owner.lookupHandler(obj, obj2);
        default:
          return super.apply2(moduleMethod, obj, obj2);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Selector 9 accepts any four values. Selectors 14 and 15 check their arguments left to right
   * and stop at the first mismatch, and each position returns its own code. For example, a bad
   * event name in the third slot of selector 14 gives a different code from a bad component in the
   * first slot.
   */
  public int match4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 9:
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.value3 = obj3;
        callContext.value4 = obj4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 14:
        if (!(obj instanceof Component)) {
          return -786431;
        }
        callContext.value1 = obj;
        if (!(obj2 instanceof String)) {
          return -786430;
        }
        callContext.value2 = obj2;
        if (!(obj3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = obj3;
        if (!(obj4 instanceof Object[])) {
          return -786428;
        }
        callContext.value4 = obj4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      case 15:
        if (!(obj instanceof Component)) {
          return -786431;
        }
        callContext.value1 = obj;
        if (!(obj2 instanceof String)) {
          return -786430;
        }
        callContext.value2 = obj2;
        // This condition is never true, so selector 15 accepts any third argument, which apply4
        // reads as a boolean.
        if (1 == 0) {
          return -786429;
        }
        callContext.value3 = obj3;
        if (!(obj4 instanceof Object[])) {
          return -786428;
        }
        callContext.value4 = obj4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      default:
        return super.match4(moduleMethod, obj, obj2, obj3, obj4, callContext);
    }
  }

  public Object apply4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4) {
    try {
      switch (moduleMethod.selector) {
        case 9:
          this.owner.addToComponents(obj, obj2, obj3, obj4);
          return Values.empty;
        case 14: {
          Component component;
          try {
            component = (Component) obj;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, obj);
          }
          String componentName;
          try {
            componentName = (String) obj2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, obj2);
          }
          String eventName;
          try {
            eventName = (String) obj3;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, obj3);
          }
          Object[] args;
          try {
            args = (Object[]) obj4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, obj4);
          }
          // The boolean from dispatchEvent is returned as a Scheme boolean.
          return this.owner.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 15: {
          Component component;
          try {
            component = (Component) obj;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 1, obj);
          }
          String eventName;
          try {
            eventName = (String) obj2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 2, obj2);
          }
          // Any value other than Boolean.FALSE, including null, counts as true, so Scheme false is
          // the only way to pass false.
          boolean notAlreadyHandled = obj3 != Boolean.FALSE;
          Object[] args;
          try {
            args = (Object[]) obj4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, obj4);
          }
          this.owner.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
        default:
          return super.apply4(moduleMethod, obj, obj2, obj3, obj4);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Never returns. The return type lets each applyN write throw sneakyThrow(t) as its last
    // statement.
    throw (T) thrown;
  }
}
