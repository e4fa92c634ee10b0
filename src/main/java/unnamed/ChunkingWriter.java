/*
 * Splits long strings into pieces no longer than maxChunkLength and forwards each piece, in order,
 * to a delegate consumer, cutting at a newline when one falls late enough in the piece. The
 * constructor taking a bit mask fills each unset argument with its default: 4000, 3000 and a
 * default consumer.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ChunkingWriter implements StringConsumer {

	public final StringConsumer delegate;

	public final int maxChunkLength;

	public final int newlineSearchLimit;

	public ChunkingWriter(int maxChunkLength, int newlineSearchLimit, StringConsumer delegate) {
		this.delegate = delegate;
		this.maxChunkLength = maxChunkLength;
		this.newlineSearchLimit = newlineSearchLimit;
	}

	public ChunkingWriter(int i, int i2, StringConsumer stringConsumer, int i3, DefaultConstructorMarker defaultConstructorMarker) {
		this((i3 & 1) != 0 ? 4000 : i, (i3 & 2) != 0 ? 3000 : i2, (i3 & 4) != 0 ? StringConsumers.create(StringConsumer.DEFAULT) : stringConsumer);
	}

	public final void writeChunked(String str) {
		String str2;
		while (true) {
			str2 = str;
			if (str2.length() <= this.maxChunkLength) {
				break;
			}
			str = str2.substring(0, this.maxChunkLength);
			int i = this.maxChunkLength;
			// Only the first newline in the piece is checked. With the defaults and a 5000-char
			// string: a first newline at 3500 sends 3500 chars and resumes at 3501, dropping the
			// newline. A first newline at 100, or none, cuts at 4000.
			int i2 = StringsKt.indexOf(str, '\n', 0, false);
			if (i2 >= this.newlineSearchLimit) {
				str = str.substring(0, i2);
				i = i2 + 1;
			}
			this.delegate.accept(str);
			str = str2.substring(i);
		}
		// The last remainder is at most maxChunkLength long, and an empty input still sends one
		// empty string.
		this.delegate.accept(str2);
	}

	@Override
	public void accept(String str) {
		writeChunked(str);
	}
}
