package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base class for an action executed as a suspending call.
 */
public abstract class SuspendableAction {

	/**
	 * The marker is ignored; this only delegates to the no-argument constructor.
	 */
	public SuspendableAction(ConstructorMarker marker) {
		this();
	}

	public SuspendableAction() {}

	/**
	 * Follows the suspending-call form, with the continuation as the extra last argument.
	 */
	public abstract Object execute(Object param, Continuation cont);
}
