// Stand-in for Kawa 1.x's gnu.lists.VoidConsumer, written for this project's calls only.
package gnu.lists;

/** A consumer that drops every value. */
public final class VoidConsumer implements Consumer {
  public static final VoidConsumer instance = new VoidConsumer();

  private VoidConsumer() {
  }

  @Override
  public void writeObject(Object value) {
  }
}
