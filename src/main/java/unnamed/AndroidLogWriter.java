/*
 * Sends each log entry to the Android system log at a priority derived from its severity, using
 * the caller's tag. If a throwable is attached, its stack trace text is written as a second entry
 * with the same priority and tag.
 */
package unnamed;

import android.util.Log;

import co.touchlab.kermit.Severity;

import kotlin.NoWhenBranchMatchedException;

public final class AndroidLogWriter extends co.touchlab.kermit.LogWriter {

	@Override
	public void log(Severity severity, String message, String tag, Throwable throwable) {
		Log.println(toAndroidPriority(severity), tag, message);
		if (throwable != null) {
			Log.println(toAndroidPriority(severity), tag, ThrowablesKt2.stackTraceToString(throwable));
		}
	}

	/**
	 * Maps severities to the Android log priority values, from Verbose as 2 up to Assert as 7.
	 */
	public final int toAndroidPriority(Severity severity) {
		switch (severity) {
			case Verbose:
				return 2;
			case Debug:
				return 3;
			case Info:
				return 4;
			case Warn:
				return 5;
			case Error:
				return 6;
			case Assert:
				return 7;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
}
