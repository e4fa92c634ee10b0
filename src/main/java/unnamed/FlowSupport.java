/*
 * Static helpers for Kotlin coroutine flows: a state flow that accepts null, two named
 * thread-factory constants, and a buffering step that returns a state flow unchanged for certain
 * settings.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class FlowSupport {
   public static final MutableStateFlow stateFlow(Object value) {
      // A null initial value is replaced by the library's NULL surrogate, because StateFlowImpl
      // keeps a non-null slot.
      return new StateFlowImpl(value == null ? NullSurrogateKt.NULL : value);
   }

   public static final NamedThreadFactory NONE;
   public static final NamedThreadFactory none() {
      return NONE;
   }

   public static final NamedThreadFactory PENDING;
   public static final NamedThreadFactory pending() {
      return PENDING;
   }

   static {
      NONE = new NamedThreadFactory("NONE");
      PENDING = new NamedThreadFactory("PENDING");
   }

   public static final Collector buffered(StateFlow flow, kotlin.coroutines.CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      // Capacity 0, 1 or -2 combined with DROP_OLDEST returns the flow as it is. Capacity 5, or
      // any other overflow policy, goes through fuse instead.
      if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
         return flow;
      } else {
         return SharedFlowFusion.fuse(flow, context, capacity, onBufferOverflow);
      }
   }
}
