package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base class for an action executed as a suspending call.
 */
public abstract class SuspendableAction {

	/**
	 * The marker is ignored; this only delegates to the no-argument constructor.
	 */
	public SuspendableAction(DefaultConstructorMarker marker) {
		this();
	}

	public SuspendableAction() {}

	/**
	 * Follows the suspending-call form, with the continuation as the extra last argument.
	 */
	public abstract Object execute(Object param, Continuation cont);
}
