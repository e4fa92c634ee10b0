/*
 * Base for suspending collectors in continuation-passing form: subclasses drain an iterator in
 * collectIterator and deliver single values through emit. collectFrom hands a sequence's iterator
 * to collectIterator and returns Unit unless that call suspends.
 */
package unnamed;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class IterableCollector<T> {
    public abstract Object collectIterator(Iterator<? extends T> iterator, Continuation continuation);

    public abstract Object emit(T value, Continuation continuation);

    // Returns the suspension marker when suspended, otherwise Unit
    public final Object collectFrom(ElementSequence sequence, Continuation continuation) {
        Object collectIterator = collectIterator(sequence.iterator(), continuation);
        return collectIterator == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? collectIterator : UnitObject.INSTANCE;
    }
}
