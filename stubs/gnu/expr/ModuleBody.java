// Stand-in for Kawa 1.x's gnu.expr.ModuleBody, written for this project's calls only.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * A module's procedures, picked by ModuleMethod selector. A subclass overrides the match and apply
 * methods for its selectors; these defaults answer for selectors it does not know.
 */
public abstract class ModuleBody {
  /** The no-match code for a call with the wrong number of arguments. */
  static final int NO_MATCH_WRONG_COUNT = 0xfff10000;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH_WRONG_COUNT;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return NO_MATCH_WRONG_COUNT;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH_WRONG_COUNT;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return NO_MATCH_WRONG_COUNT;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw unknown(proc, 0);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    throw unknown(proc, 1);
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    throw unknown(proc, 2);
  }

  public Object apply3(ModuleMethod proc, Object arg1, Object arg2, Object arg3) throws Throwable {
    throw unknown(proc, 3);
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw unknown(proc, 4);
  }

  /** Picks the fixed-count apply for the number of arguments. */
  public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
    switch (args.length) {
      case 0:
        return apply0(proc);
      case 1:
        return apply1(proc, args[0]);
      case 2:
        return apply2(proc, args[0], args[1]);
      case 3:
        return apply3(proc, args[0], args[1], args[2]);
      case 4:
        return apply4(proc, args[0], args[1], args[2], args[3]);
      default:
        throw unknown(proc, args.length);
    }
  }

  /** Ends a module's run: puts the saved consumer back and rethrows what the body threw. */
  public static void runCleanup(CallContext ctx, Throwable thrown, Consumer saved) {
    ctx.consumer = saved;
    if (thrown != null) {
      throw ModuleBody.<RuntimeException>sneakyThrow(thrown);
    }
  }

  private static IllegalArgumentException unknown(ModuleMethod proc, int count) {
    return new IllegalArgumentException("no procedure " + proc.name + " (selector " + proc.selector + ") takes " + count + " arguments");
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
