// Stand-in for Kawa 1.x's kawa.lib.strings, written for this project's calls only.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

/** Scheme's string-append, as a static method and as a procedure. */
public final class strings extends ModuleBody {
  public static final ModuleMethod string$Mnappend = new ModuleMethod(new strings(), 1, "string-append", -4096);

  private strings() {
  }

  /** The texts of the arguments, one after another. */
  public static FString stringAppend(Object[] args) {
    StringBuilder text = new StringBuilder();
    for (Object arg : args) {
      // Any argument is appended by its toString here, while Kawa's string-append accepts only
      // strings.
      text.append(arg);
    }
    return new FString(text.toString());
  }

  @Override
  public Object applyN(ModuleMethod proc, Object[] args) {
    return stringAppend(args);
  }
}
