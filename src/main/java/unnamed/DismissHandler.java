/*
 * Declares one handle callback that takes a sheet state, a sheet scope and a one-argument
 * function, plus static helpers that fill in that function when the caller leaves it out.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public interface DismissHandler {
  void handle(
    SheetState sheetState,
    SheetScope sheetGravity,
    Function1 difference
  );

  // Bit 4 of the mask selects the no-op default for the third argument.
  static void handleWithDefaults(DismissHandler self, SheetState state, SheetScope scope, Function1 difference, int i, Object obj) {
    // A non-null obj always throws before handle is reached.
    if (obj != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
    }
    self.handle(state, scope, (i & 4) != 0 ? (Function1) it -> noOp((SheetScope) it) : difference);
  }

  /**
   * Checks scope for null and returns Unit with no other effect.
   */
  static Unit noOp(SheetScope scope) {
    Intrinsics.checkNotNullParameter(scope, "<this>");
    return Unit.INSTANCE;
  }

  abstract class DefaultBridge {
    /**
     * Forwards every argument unchanged to handleWithDefaults.
     */
    public static void callHandleWithDefaults(DismissHandler self, SheetState state, SheetScope scope, Function1 difference, int i, Object obj) {
      DismissHandler.handleWithDefaults(self, state, scope, difference, i, obj);
    }
  }
}
