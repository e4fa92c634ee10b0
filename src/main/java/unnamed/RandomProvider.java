/*
 * Supplies the calling thread's ThreadLocalRandom on every call rather than one stored instance,
 * so each thread draws from its own generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends DelegatingRandom {
   @Override
   public Random getJavaRandom() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      Intrinsics.checkNotNullExpressionValue(random, "current(...)");
      return random;
   }
}
