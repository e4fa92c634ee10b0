/*
 * Pretty-printing variant of JsonValueWriter. It tracks nesting depth in indentLevel and, before
 * each element after the first, writes a newline followed by the configured indent repeated
 * indentLevel times.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Decoder;

public final class IndentingJsonWriter extends JsonValueWriter {
    public final Decoder json;
    public int indentLevel;

    public IndentingJsonWriter(JsonOutput writer, Decoder json) {
        super(writer);
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override
    public void markFirst() {
        setFirst(true);
        this.indentLevel++;
    }

    @Override
    public void clearFirst() {
        setFirst(false);
        // With indentLevel 2 and an indent of two spaces, this emits a newline then four spaces.
        writeRawString("\n");
        int size = this.indentLevel;
        for (int i = 0; i < size; i++) {
            writeRawString(this.json.getConfiguration().getIndent());
        }
    }

    @Override
    public void resetFirst() {
        if (isFirst()) {
            setFirst(false);
        } else {
            clearFirst();
        }
    }

    @Override
    public void beginObject() {
        writeChar(' ');
    }

    @Override
    public void endObject() {
        // Paired with the increment in markFirst; if the two get out of balance, later lines are
        // indented too deep or too shallow.
        this.indentLevel--;
    }
}
