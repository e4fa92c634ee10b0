package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class DslBuilders {
    /**
     * Applies the block to a new builder and returns what the builder produces.
     */
    public static final DefaultProvider build(Function1 block)
    {
        // A null block fails here, before any builder is created.
        Intrinsics.checkNotNullParameter(block, "block");

        // A fresh builder per call, so nothing the block sets leaks into a later call.
        TaggedLogEntry builder = new TaggedLogEntry(0, 1, null);
        block.invoke(builder);
        return builder.createState();
    }
}
