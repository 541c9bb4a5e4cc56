// Stand-in for Kawa 1.x's gnu.mapping.Values, written for this project's calls only.
package gnu.mapping;

import gnu.lists.Consumer;

/** Multiple values; only the empty one, the result of a call that returns nothing, is used. */
public final class Values {
  public static final Values empty = new Values();

  private Values() {
  }

  /** Writes a result to out; the empty result writes nothing. */
  public static void writeValues(Object value, Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
