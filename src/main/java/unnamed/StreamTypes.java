package unnamed;

import java.io.InputStream;
import java.util.Set;

public abstract class StreamTypes {
   /**
    * The set contains only the Kotlin class of InputStream.
    */
   public static final Set STREAM_TYPES = SetFactory.setOf(new Classifier[]{Reflection.getOrCreateKotlinClass(InputStream.class)});

   public static final Set getStreamTypes() {
      return STREAM_TYPES;
   }
}
