/*
 * Wraps another InputStream and passes each call through. It keeps the last IOException from a
 * read or skip so callers can inspect it afterwards. obtain hands out a pooled wrapper when one is
 * free or makes a new one. release clears both fields and returns the wrapper to the pool.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;
import com.bumptech.glide.util.Util;

/**
 * An {@link InputStream} that pools and reuses internal state, and also stores the `IOException` in case it throws while being utilized.
 */
public final class PooledExceptionInputStream extends InputStream {

	/**
	 * Shared by all threads; every poll and offer on it happens inside synchronized(pool).
	 */
	public static final Queue<PooledExceptionInputStream> pool = Util.createQueue(0);

	public IOException ioException;
	public InputStream inputStream;

	@Override
	public int available() throws IOException {
		return inputStream.available();
	}

	@Override
	public void close() throws IOException {
		inputStream.close();
	}

	public IOException getException() {
		return ioException;
	}

	@Override
	public void mark(int readlimit) {
		inputStream.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return inputStream.markSupported();
	}

	/**
	 * Return this instance to the pool.
	 */
	public void release() {
		// Clearing before the offer means a pooled wrapper holds no stream; any stream call after
		// release throws NullPointerException.
		ioException = null;
		inputStream = null;

		synchronized(pool) {
			pool.offer(this);
		}
	}

	/**
	 * Records the exception and then rethrows it, so callers still see it. mark, reset, available
	 * and close pass through without recording.
	 */
	@Override
	public int read() throws IOException {
		try {
			return inputStream.read();
		} catch (IOException e) {
			ioException = e;
			throw e;
		}
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		try {
			return inputStream.read(buffer);
		} catch (IOException e) {
			ioException = e;
			throw e;
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		try {
			return inputStream.read(buffer, offset, length);
		} catch (IOException e) {
			ioException = e;
			throw e;
		}
	}

	@Override
	public synchronized void reset() throws IOException {
		inputStream.reset();
	}

	@Override
	public long skip(long n) throws IOException {
		try {
			return inputStream.skip(n);
		} catch (IOException e) {
			ioException = e;
			throw e;
		}
	}

	/**
	 * Factory method to obtain an instance from the pool and set the InputStream to read.
	 */
	public static PooledExceptionInputStream obtain(InputStream inputStream) {
		PooledExceptionInputStream exceptionInputStream;
		synchronized(pool) {
			exceptionInputStream = pool.poll();
		}

		// An empty pool yields null, so a fresh wrapper is made.
		if(exceptionInputStream == null) {
			exceptionInputStream = new PooledExceptionInputStream();
		}

		exceptionInputStream.setInputStream(inputStream);

		return exceptionInputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
}
