/*
 * Holds a single composable lambda that draws the deposit button's text label inside a button row.
 * labelComposable wraps buttonLabel under the key -182735802, the same key buttonLabel uses for
 * its trace events. buttonLabel either skips when the composer says nothing changed, or draws the
 * localized deposit string in the current local content color. Trace events are emitted only while
 * tracing is on.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DepositInfoSingletons {
    public static final DepositInfoSingletons instance = new DepositInfoSingletons();
    public static Function3 labelComposable = ComposableLambdaKt.composableLambdaInstance(-182735802, false,
            (Function3) (scope, composer, changed) -> buttonLabel((RowScope) scope, (Composer) composer, (Integer) changed));

    public static final UnitObject buttonLabel(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // The test requires bit 0 clear and bit 4 set, and the skip also needs the composer to be
        // skipping. For example, i = 16 with skipping on skips the group, while i = 17 always
        // draws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-182735802, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$DepositInfoScreenKt.lambda$-182735802.<anonymous> (DepositInfoScreen.kt:275)");
            }
            // The color comes from the LocalContentColor composition local, so the text takes
            // whatever content color the enclosing scope provides.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(StringRes.depositButtonLabel, composer, 0), null, composer.consume(ContentColorKt.getLocalContentColor()).unbox_impl(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    public final Function3 getLabelComposable() {
        return labelComposable;
    }
}
