// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod, written for this project's calls only.
package gnu.expr;

import gnu.mapping.Procedure;

/**
 * One procedure of a module, known to it by its selector. A call hands this method and its
 * arguments to the module's applyN, which picks applyK by their count, as a call from Java does
 * (there is no match step).
 * numArgs packs the fewest arguments with the most shifted left by 12.
 */
public class ModuleMethod extends Procedure {
  public final ModuleBody module;
  public final int selector;
  public final Object name;
  public final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    return module.applyN(this, args);
  }
}
