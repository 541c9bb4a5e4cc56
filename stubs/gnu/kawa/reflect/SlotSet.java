// Stand-in for Kawa 1.x's gnu.kawa.reflect.SlotSet, written for this project's calls only.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/** set$Mnfield$Ex.apply3(object, name, value) writes that public field of object. */
public final class SlotSet {
  public static final Procedure set$Mnfield$Ex = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      args[0].getClass().getField(args[1].toString()).set(args[0], args[2]);
      return null;
    }
  };

  private SlotSet() {
  }
}
