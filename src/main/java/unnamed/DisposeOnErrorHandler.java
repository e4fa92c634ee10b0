/*
 * Holds a coroutine DisposableHandle and disposes it whenever v is called, whatever the cause; u
 * always reports false.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnErrorHandler extends xy1 {
   public final DisposableHandle disposable;

   public DisposeOnErrorHandler(DisposableHandle disposable) {
      this.disposable = disposable;
   }

   @Override
   public boolean u() {
      return false;
   }

   @Override
   public void v(Throwable cause) {
      this.disposable.dispose();
   }
}
