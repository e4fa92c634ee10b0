/*
 * Declares how connection plans are produced and tried. The selector hands out Plan objects and
 * reports whether another route can follow. A Plan attempts a connection and reports the outcome
 * in a ConnectResult. That result carries the plan that was tried, plus an optional follow-up plan
 * or failure.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface RouteSelector {

    /**
     * Bridge for the default route argument. When bit 0 of mask is set, the route is replaced with
     * null before hasNext is called, and a non-null handler is rejected as an unsupported super
     * call. Example: mask 1 calls hasNext(null), while mask 0 passes the route through.
     */
    static boolean hasNext$default(RouteSelector routeSelector, FirstSource route, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasNext");
        }
        return routeSelector.hasNext((mask & 1) != 0 ? null : route);
    }

    fk getPlan();

    Plan connect() throws IOException;

    boolean canRetry(okhttp3.h request);

    okhttp3.Address getAddress();

    boolean isCanceled();

    boolean hasNext(FirstSource route);

    final class ConnectResult {

        /**
         * Required, because the constructor rejects null.
         */
        public final Plan plan;

        /**
         * Optional plan to try next. getNextPlan and getNextPlanOrNull both return it.
         */
        public final Plan nextPlan;

        /**
         * Optional failure, returned by both getError and getThrowable.
         */
        public final Throwable throwable;

        public ConnectResult(Plan plan, Plan nextPlan, Throwable throwable) {
            Intrinsics.checkNotNullParameter(plan, "plan");
            this.plan = plan;
            this.nextPlan = nextPlan;
            this.throwable = throwable;
        }

        /**
         * Bridge for default arguments. Bit 2 of mask nulls nextPlan and bit 4 nulls throwable, so
         * mask 6 builds a result that holds only the plan.
         */
        public ConnectResult(Plan plan, Plan nextPlan, Throwable throwable, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(plan, (mask & 2) != 0 ? null : nextPlan, (mask & 4) != 0 ? null : throwable);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConnectResult)) {
                return false;
            }
            ConnectResult connectResult = (ConnectResult) obj;
            if (!Intrinsics.areEqual(this.plan, connectResult.plan) || !Intrinsics.areEqual(this.nextPlan, connectResult.nextPlan) || !Intrinsics.areEqual(this.throwable, connectResult.throwable)) {
                return false;
            }
            return true;
        }

        public final Plan getNextPlan() {
            return this.nextPlan;
        }

        public final Plan getNextPlanOrNull() {
            return this.nextPlan;
        }

        public final Plan getPlan() {
            return this.plan;
        }

        public final Throwable getError() {
            return this.throwable;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        /**
         * True only when the result carries neither a next plan nor an error. The plan itself does
         * not count.
         */
        public final boolean isEmpty() {
            return this.nextPlan == null && this.throwable == null;
        }

        @Override
        public int hashCode() {
            int iHashCode = ((this.plan.hashCode() * 31) + (this.nextPlan == null ? 0 : this.nextPlan.hashCode())) * 31;
            Throwable throwable = this.throwable;
            return iHashCode + (throwable != null ? throwable.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ConnectResult(plan=" + this.plan + ", nextPlan=" + this.nextPlan + ", throwable=" + this.throwable + ")";
        }
    }

    interface Plan {
        boolean isReady();

        ConnectResult tryConnect();

        Plan replan();

        void cancel();

        ConnectResult connectPlan() throws NoSuchMethodException;

        FirstSource getRoute();
    }
}
