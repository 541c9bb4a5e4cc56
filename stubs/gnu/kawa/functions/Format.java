// Stand-in for Kawa 1.x's gnu.kawa.functions.Format, written for this project's calls only.
package gnu.kawa.functions;

/** Scheme's format, for the ~A directive only. */
public final class Format {
  private Format() {
  }

  /** args[offset] is the format; each ~A in it prints the next argument as display would. */
  public static String formatToString(int offset, Object[] args) {
    String format = args[offset].toString();
    StringBuilder out = new StringBuilder();
    int next = offset + 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      // Only ~A is treated as a directive here; other directives such as ~S or ~% are copied as
      // plain text, while Kawa's format handles them.
      if (c == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
        out.append(args[next++]);
        i++;
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
