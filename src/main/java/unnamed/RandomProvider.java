package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider extends DelegatingRandom {
   @Override
   public Random getJavaRandom() {
      // Each thread gets its own instance, so keep it on the thread that asked for it.
      ThreadLocalRandom random = ThreadLocalRandom.current();
      Checks.checkValueNotNull(random, "current(...)");
      return random;
   }
}
