package unnamed;

public abstract class CoroutineStackTraceKt {
    public static final String coroutineTag = "_COROUTINE";

    /**
     * Delegates to buildFrame with the same arguments.
     */
    public static final StackTraceElement createFrame(final Throwable throwable, final String areaTag) {
        return buildFrame(throwable, areaTag);
    }

    // Builds an artificial frame named after the tag, placed at the throwable's top frame location
    public static final StackTraceElement buildFrame(final Throwable throwable, final String areaTag) {
        // The throwable must carry a non-empty stack trace, since only its first element is read.
        // A tag of "x" gives class "_COROUTINE.x" and method "_".
        StackTraceElement[] arr = throwable.getStackTrace();
        StackTraceElement element = arr[0];
        return new StackTraceElement(coroutineTag + "." + areaTag, "_", element.getFileName(), element.getLineNumber());
    }
}
