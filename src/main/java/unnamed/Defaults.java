package unnamed;

public interface Defaults {
	/**
	 * Shared singleton marker. EMPTY is an implementation with no overrides.
	 */
	Holder Default = Holder.INSTANCE;
	Defaults EMPTY = new Defaults() {};
	/** The name an alert list goes under when its quote has no workspace. */
	String DEFAULT_NAME = "Default";

	final class Holder {
		public static final Holder INSTANCE = new Holder();
	}
}
