// Stand-in for Kawa 1.x's gnu.mapping.Symbol, written for this project's calls only.
package gnu.mapping;

/** A named symbol; it prints as its name. */
public class Symbol {
  final String name;

  public Symbol(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
