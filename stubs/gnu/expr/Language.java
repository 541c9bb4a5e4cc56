// Stand-in for Kawa 1.x's gnu.expr.Language, written for this project's calls only.
package gnu.expr;

/** A programming language; setDefaults makes one the language of the code that runs next. */
public abstract class Language {
  private static Language defaults;

  public static void setDefaults(Language language) {
    // Only stored in this stub, while Kawa's setDefaults also makes the language the current one.
    defaults = language;
  }
}
