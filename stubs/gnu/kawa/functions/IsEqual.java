// Stand-in for Kawa 1.x's gnu.kawa.functions.IsEqual, written for this project's calls only.
package gnu.kawa.functions;

import java.util.Objects;

/** Scheme's equal?: equal values, and strings of the same text whatever their class. */
public final class IsEqual {
  private IsEqual() {
  }

  public static boolean apply(Object arg1, Object arg2) {
    if (arg1 instanceof CharSequence && arg2 instanceof CharSequence) {
      return arg1.toString().equals(arg2.toString());
    }
    // Lists are compared by identity here, not element by element as Scheme's equal? does.
    return Objects.equals(arg1, arg2);
  }
}
