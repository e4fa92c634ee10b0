package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import kotlin.jvm.functions.Function1;

/**
 * Delegating sink that suppresses exceptions encountered on write, flush and close. This allows a delegate sink
 * to be closed even if an error is encountered during writes/flushes.
 */
public class ErrorSuppressingSink extends DelegatingSink {

	public final Function1 onException;

	/**
	 * Set by the first IOException from write, flush or close. Once it is set, flush does nothing
	 * and write discards its bytes.
	 */
	public boolean failed;

	public ErrorSuppressingSink(ByteSink2 delegate, Function1 callback) {
		super(delegate);
		Intrinsics.checkNotNullParameter(delegate, "delegate");
		Intrinsics.checkNotNullParameter(callback, "onException");
		this.onException = callback;
	}

	@Override
	public void close() {
		try {
			// Runs even after an earlier failure so the delegate still gets closed. Its error goes
			// to the callback instead of being thrown.
			super.close();
		} catch (IOException e) {
			this.failed = true;
			this.onException.invoke(e);
		}
	}

	@Override
	public void flush() {
		if (failed) {
			return;
		}

		try {
			super.flush();
		} catch (IOException e) {
			this.failed = true;
			this.onException.invoke(e);
		}
	}

	@Override
	public void write(Buffer source, long byteCount) {
		Intrinsics.checkNotNullParameter(source, "source");
		if (failed) {
			// After a failure the data is discarded instead of written.
			source.skip(byteCount);
			return;
		}
		try {
			super.write(source, byteCount);
		} catch (IOException e) {
			this.failed = true;
			this.onException.invoke(e);
		}
	}
}
