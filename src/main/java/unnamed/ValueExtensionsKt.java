/*
 * Static helper that rejects a null az1 receiver and returns the Store given by its d().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValueExtensionsKt {

  public static final Store getValueOf(az1 $this$valueOf) {
    Intrinsics.checkNotNullParameter($this$valueOf, "<this>");
    return $this$valueOf.d();
  }
}
