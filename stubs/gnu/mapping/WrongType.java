// Stand-in for Kawa 1.x's gnu.mapping.WrongType, written for this project's calls only.
package gnu.mapping;

/** An argument of the wrong type, naming the procedure, the argument's position and its value. */
public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procedureName, int argumentNumber, Object value) {
    super("argument " + argumentNumber + " to " + procedureName + " has the wrong type: " + value, cause);
  }
}
