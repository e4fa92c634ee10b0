package unnamed;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public abstract class SequenceBuilders {
   /**
    * builderIterator serves as both receiver and continuation for the block.
    */
   public static Iterator iterator(SuspendBlock block) {
      Intrinsics.checkNotNullParameter(block, "block");
      BuilderIterator builderIterator = new BuilderIterator();
      builderIterator.setNextStep(IntrinsicsKt__IntrinsicsJvmKt.b(block, builderIterator, builderIterator));
      return builderIterator;
   }

   /**
    * Each iterator() call restarts the block, so the sequence can be iterated more than once.
    */
   public static ItemIterable sequence(SuspendBlock block) {
      Intrinsics.checkNotNullParameter(block, "block");
      return new ItemIterable() {
         @Override
         public Iterator iterator() {
            return SequenceBuilders.iterator(block);
         }
      };
   }
}
