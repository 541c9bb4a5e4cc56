// Stand-in for Kawa 1.x's gnu.mapping.SimpleSymbol, written for this project's calls only.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** A symbol in no namespace. readResolve() gives the one interned symbol of its name. */
public class SimpleSymbol extends Symbol {
  private static final ConcurrentMap<String, SimpleSymbol> INTERNED = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  public Object readResolve() {
    SimpleSymbol interned = INTERNED.putIfAbsent(name, this);
    return interned == null ? this : interned;
  }
}
