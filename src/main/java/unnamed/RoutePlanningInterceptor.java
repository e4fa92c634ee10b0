/*
 * Finds a route by taking plans from the RouteSelector and connecting them until one works, no
 * routes are left, or the selector is canceled. A connect step may yield a follow-up plan, which
 * goes to the front of the plan queue and is tried next. I/O failures are collected into one
 * exception, thrown only when no route remains.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class RoutePlanningInterceptor implements DualSource {

    public final RouteSelector routePlanner;

    public RoutePlanningInterceptor(RouteSelector routePlanner) {
        Intrinsics.checkNotNullParameter(routePlanner, "routePlanner");
        this.routePlanner = routePlanner;
    }

    @Override
    public FirstSource getFirst() {
        try {
            IOException anyFailure = null;
            while (!this.getSecond().isCanceled()) {
                try {
                    RouteSelector.Plan calls = this.getSecond().connect();

                    // If it's ready to go, use it!
                    if (calls.isReady()) {
                        return calls.getRoute();
                    }

                    // Otherwise, connect.
                    RouteSelector.ConnectResult connectResult = calls.tryConnect();
                    // An empty result from tryConnect means the fuller connectPlan step is needed.
                    if (connectResult.isEmpty()) {
                        connectResult = calls.connectPlan();
                    }
                    RouteSelector.Plan nextPlan = connectResult.getNextPlan();
                    Throwable error = connectResult.getThrowable();

                    if (error != null) {
                        // An IOException thrown here is handled below like any connect failure;
                        // other throwables leave the loop.
                        throw error;
                    }

                    // If there's another plan to try, enqueue it immediately.
                    if (nextPlan != null) {
                        this.getSecond().getPlan().addFirst(nextPlan);
                        continue;
                    }

                    // Otherwise, we have a happy route.
                    return calls.getRoute();

                } catch (IOException e) {
                    // The first failure is kept and later ones are attached to it as suppressed.
                    // For example, failure A then failure B with no routes left throws A with B
                    // suppressed.
                    if (anyFailure == null) {
                        anyFailure = e;
                    } else {
                        ThrowablesKt2.addSuppressed(anyFailure, e);
                    }

                    // While the planner has another route, the accumulated failure is held back
                    // and the loop continues.
                    if (this.getSecond().hasNext(null)) {
                        continue;
                    }

                    throw anyFailure;
                }
            }
            // This and every other throwable pass through rethrow, which throws them unchanged
            // without declaring them.
            throw new IOException("Canceled");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public RouteSelector getSecond() {
        return this.routePlanner;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type exists only so callers can write throw rethrow(...); the method never
        // returns.
        throw (T) thrown;
    }
}
