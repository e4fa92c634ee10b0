package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An iterator over the lines of a {@link CharSequence}.
 *
 * Recognizes the following line endings:
 * - `\n` UNIX
 * - `\r\n` Windows
 * - `\r` old MacOS
 */
public final class LineIterator implements Iterator, KMappedMarker {
    public static final Companion Companion = new Companion(null);
    // 0: next line not searched yet, 1: next line found, 2: no more lines
    public int state;
    public int lineStart;
    public int lineEnd;
    // Length of the line ending after the current line; -1 once the end of the text is reached
    public int delimiterLength;
    public final CharSequence text;

    public LineIterator(CharSequence string) {
        text = string;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting state makes the next hasNext search again from the new lineStart.
        state = 0;
        int end = this.lineEnd;
        int start = this.lineStart;
        // The next line starts after this line's terminator: lineEnd plus 1 for \n or \r, or plus
        // 2 for \r\n.
        this.lineStart = delimiterLength + end;
        return text.subSequence(start, end).toString();
    }

    @Override
    public boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int delimiter = this.delimiterLength;
        // Assume a two-char \r\n ending. It becomes 1 for a lone \n or \r, or -1 at the end of the
        // text.
        int newlineLength = 2;
        // An earlier pass reached the end of the text, so no line is left.
        if (delimiter < 0) {
            this.state = 2;
            return false;
        }
        int end = text.length();
        int index = this.lineStart;
        int length = text.length();
        while (true) {
            // The last line has no terminator and runs to the end. Text ending in a newline
            // therefore still yields a final empty line, e.g. "a\n" gives "a" and "". Empty text
            // yields one empty line.
            if (index >= length) {
                newlineLength = -1;
                break;
            }
            char c = text.charAt(index);
            if (c != '\n' && c != '\r') {
                index++;
                continue;
            }
            int nextIndex;
            if (c != '\r' || (nextIndex = index + 1) >= text.length() || text.charAt(nextIndex) != '\n') {
                newlineLength = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = newlineLength;
        lineEnd = end;
        return true;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
