package unnamed;

/**
 * A job that never handles exceptions itself.
 */
public final class UnhandledExceptionHandler extends ScopedJob {

	public UnhandledExceptionHandler(kotlinx.coroutines.Job parent) {
		super(parent);
	}

	@Override
	public boolean handleException(Throwable cause) {
		// Returning false reports the cause as unhandled by this job.
		return false; // never handle any exception
	}
}
