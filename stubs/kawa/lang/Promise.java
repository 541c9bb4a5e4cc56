// Stand-in for Kawa 1.x's kawa.lang.Promise, written for this project's calls only.
package kawa.lang;

import gnu.mapping.Procedure;

/** A delayed value: the thunk runs on the first force only, and its value is kept. */
public class Promise {
  private Procedure thunk;
  private Object value;

  public Promise(Procedure thunk) {
    this.thunk = thunk;
  }

  public Object force() throws Throwable {
    if (thunk != null) {
      value = thunk.apply0();
      thunk = null;
    }
    return value;
  }
}
