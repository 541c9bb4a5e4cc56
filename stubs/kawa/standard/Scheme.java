// Stand-in for Kawa 1.x's kawa.standard.Scheme, written for this project's calls only.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import java.util.Arrays;

/** The Scheme language, with its apply procedures. */
public class Scheme extends Language {
  private static final Scheme INSTANCE = new Scheme();

  /** apply.apply2(procedure, list) calls the procedure with the list's elements. */
  public static final Procedure apply = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      // Only args[1] is taken as the list; Scheme's apply also takes extra arguments placed before
      // the list.
      return ((Procedure) args[0]).applyN(((LList) args[1]).toArray());
    }
  };

  /** applyToArgs.applyN({procedure, args...}) calls the procedure with the args that follow it. */
  public static final Procedure applyToArgs = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
    }
  };

  public static Scheme getInstance() {
    return INSTANCE;
  }
}
