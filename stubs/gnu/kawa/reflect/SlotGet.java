// Stand-in for Kawa 1.x's gnu.kawa.reflect.SlotGet, written for this project's calls only.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/** field.apply2(object, name) reads that public field of object. */
public final class SlotGet {
  public static final Procedure field = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      return args[0].getClass().getField(args[1].toString()).get(args[0]);
    }
  };

  private SlotGet() {
  }
}
