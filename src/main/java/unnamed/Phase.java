/*
 * Defines a pipeline with three phases (Before, State, After) whose development mode is a
 * constructor flag. The phases are created once in the static initializer and shared by every
 * instance, each of which installs them in that order. The companion exposes the phases through
 * getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Phase extends Pipeline {

    public static final Companion COMPANION;
    public static final PipelinePhase BEFORE;
    public static final PipelinePhase STATE;
    public static final PipelinePhase AFTER;

    public final boolean enabled;

    public Phase(boolean enabled) {


        // Fixes this pipeline's phase order as Before, State, After.
        super(new PipelinePhase[]{BEFORE, STATE, AFTER});
        this.enabled = enabled;
    }

    // Default-argument constructor: bit 0 of the mask means "enabled" was omitted and defaults to true
    public Phase(boolean enabled, int mask, DefaultConstructorMarker marker) {

        // Mask 1 yields true whatever flag is passed; mask 0 keeps the given flag.
        this((mask & 1) != 0 ? true : enabled);
    }

    @Override
    public boolean getDevelopmentMode() {

        // Reports exactly the flag given at construction.
        return this.enabled;
    }

    static {

        // The companion is built before the phases, but its getters read the static fields only
        // when called, so they still see the assigned phases.
        Phase.Companion companion = new Companion((DefaultConstructorMarker) null);
        COMPANION = companion;
        BEFORE = new PipelinePhase("Before");
        STATE = new PipelinePhase("State");
        AFTER = new PipelinePhase("After");
    }

    public static final class Companion {

        public Companion() {
        }

        public final PipelinePhase getBefore() {

            return Phase.BEFORE;
        }

        public final PipelinePhase getState() {

            return Phase.STATE;
        }

        public final PipelinePhase getAfter() {

            return Phase.AFTER;

        }

        public Companion(DefaultConstructorMarker marker) {

            this();
        }

    }
}
