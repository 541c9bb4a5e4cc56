// Stand-in for Kawa 1.x's gnu.lists.Consumer, written for this project's calls only.
package gnu.lists;

/** Takes the values a call produces. */
public interface Consumer {
  void writeObject(Object value);
}
