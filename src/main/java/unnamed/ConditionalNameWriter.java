/*
 * Writes strings through JsonValueWriter, sending them to writeString when quoteNames is set and
 * to writeRawString otherwise; the flag is fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalNameWriter extends JsonValueWriter {
    public final boolean quoteNames;

    public ConditionalNameWriter(Sink writer, boolean quoteNames) {
        super(writer);
        Intrinsics.checkNotNullParameter(writer, "writer");
        this.quoteNames = quoteNames;
    }

    @Override
    public void writeString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (this.quoteNames) {
            super.writeString(value);
        } else {
            super.writeRawString(value);
        }
    }
}
