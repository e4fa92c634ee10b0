/*
 * Helpers for throwables: one renders a stack trace as text, the other attaches a suppressed
 * exception through DefaultHolder.DEFAULT.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowablesKt2 {
    public static String stackTraceToString(Throwable $this$stackTraceToString) {
        Intrinsics.checkNotNullParameter($this$stackTraceToString, "<this>");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        $this$stackTraceToString.printStackTrace(pw);
        // Flushing moves anything buffered in the PrintWriter into the StringWriter before its
        // text is read.
        pw.flush();
        String result = sw.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // A throwable is never added as suppressed to itself, which Throwable.addSuppressed would
        // reject.
        if ($this$addSuppressed != exception) {
            DefaultHolder.DEFAULT.addSuppressed($this$addSuppressed, exception);
        }
    }
}
