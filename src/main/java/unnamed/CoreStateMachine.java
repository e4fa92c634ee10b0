/*
 * PhasePipeline built from five phases, passed to the base in this order: Before, State,
 * Monitoring, Engine, Receive. The phases are static, so every instance shares the same Phase
 * objects. The only per-instance state is the enabled flag that isEnabled reports. The Companion
 * StateAccessor exposes the Engine, Monitoring and Receive phases through the static getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoreStateMachine extends PhasePipeline {
   public final boolean enabled;
   public static final StateAccessor Companion = new StateAccessor(null);
   public static final Phase BEFORE = new Phase("Before");
   public static final Phase STATE = new Phase("State");
   public static final Phase MONITORING = new Phase("Monitoring");
   public static final Phase ENGINE = new Phase("Engine");
   public static final Phase RECEIVE = new Phase("Receive");

   // Bit 0 of the mask selects the default value true for enabled
   public CoreStateMachine(boolean enabled, int mask, DefaultConstructorMarker marker) {
      // For example, mask 1 with enabled false produces true, while mask 0 passes the given value
      // through unchanged.
      this((mask & 1) != 0 ? true : enabled);
   }

   public CoreStateMachine(boolean enabled) {
      super(BEFORE, STATE, MONITORING, ENGINE, RECEIVE);
      this.enabled = enabled;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   public static final Phase getEngineState() {
      return ENGINE;
   }

   public static final Phase getMonitoringState() {
      return MONITORING;
   }

   public static final Phase getReceiveState() {
      return RECEIVE;
   }

   /**
    * Holds no state; each method returns the same static Phase as the matching CoreStateMachine
    * getter.
    */
   public static final class StateAccessor {
      public StateAccessor(DefaultConstructorMarker marker) {
         this();
      }

      public StateAccessor() {
      }

      public final Phase engineState() {
         return CoreStateMachine.getEngineState();
      }

      public final Phase monitoringState() {
         return CoreStateMachine.getMonitoringState();
      }

      public final Phase receiveState() {
         return CoreStateMachine.getReceiveState();
      }
   }
}
