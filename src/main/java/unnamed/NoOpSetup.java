/*
 * A single shared ScheduledWork whose onSchedule ignores its scope and does nothing.
 */
package unnamed;

public class NoOpSetup extends ScheduledWork {
	public static final NoOpSetup INSTANCE = new NoOpSetup();

	public static NoOpSetup getInstance() {
		return INSTANCE;
	}

	@Override
	public void onSchedule(Scope scope) {
	}

}
