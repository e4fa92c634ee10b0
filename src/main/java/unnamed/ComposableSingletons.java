package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The QR code file's shared composable lambdas: the card content shown when no QR bitmap could be made (none). */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    private static final Function3<ColumnScope, Composer, Integer, Unit> lambda1 =
            (Function3) ComposableLambdaKt.composableLambdaInstance(-1088790333, false,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (scope, composer, changed) -> Unit.INSTANCE);

    public Function3<ColumnScope, Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
