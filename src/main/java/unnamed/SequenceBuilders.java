/*
 * Turns a suspending block into an iterator or a re-iterable sequence, both backed by
 * BuilderIterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class SequenceBuilders {
   public static Iterator iterator(Function2 block) {
      Intrinsics.checkNotNullParameter(block, "block");
      BuilderIterator builderIterator = new BuilderIterator();
      // The block's coroutine is created but not started, with the iterator as both its receiver
      // and its completion.
      builderIterator.setNextStep(IntrinsicsKt.createCoroutineUnintercepted(block, builderIterator, builderIterator));
      return builderIterator;
   }

   public static ItemIterable sequence(Function2 block) {
      Intrinsics.checkNotNullParameter(block, "block");
      return new ItemIterable() {
         @Override
         public Iterator iterator() {
            // Each call starts the block over with a fresh iterator, so the sequence can be walked
            // more than once.
            return SequenceBuilders.iterator(block);
         }
      };
   }
}
