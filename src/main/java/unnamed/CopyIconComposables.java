/*
 * Holds two composable lambdas that each draw the default content-copy icon, labelled "Copy" and
 * tinted with the theme's icon tint, exposed through two getters. Each lambda is registered under
 * its own integer key, and its render method either skips when the composer allows it or draws the
 * icon inside optional trace events.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ContentCopyKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class CopyIconComposables {
    public static final CopyIconComposables INSTANCE = new CopyIconComposables();
    /**
     * The key given to composableLambdaInstance is the same one the render method passes to
     * traceEventStart, so both must change together.
     */
    public static Function2 copyIconFirst = ComposableLambdaKt.composableLambdaInstance(-1558146303, false, (Function2) (composer, index) -> renderCopyIconFirst((Composer) composer, (Integer) index));
    public static Function2 copyIconSecond = ComposableLambdaKt.composableLambdaInstance(-2042038916, false, (Function2) (composer, index) -> renderCopyIconSecond((Composer) composer, (Integer) index));

    public static final UnitObject renderCopyIconFirst(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and the composer is skipping, the body is
        // skipped entirely.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is in progress, and the start and end calls are
            // guarded alike so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1558146303, i, -1, "com.veldefen.ui.wallet.history.ComposableSingletons$HistoryTransactionDetailsScreenKt.lambda$-1558146303.<anonymous> (HistoryTransactionDetailsScreen.kt:149)");
            }
            IconKt.Icon_ww6aTOc(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), "Copy", null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    /**
     * This is identical to renderCopyIconFirst apart from its key and trace label.
     */
    public static final UnitObject renderCopyIconSecond(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2042038916, i, -1, "com.veldefen.ui.wallet.history.ComposableSingletons$HistoryTransactionDetailsScreenKt.lambda$-2042038916.<anonymous> (HistoryTransactionDetailsScreen.kt:206)");
            }
            IconKt.Icon_ww6aTOc(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), "Copy", null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    public final Function2 getCopyIconFirst() {
        return copyIconFirst;
    }

    public final Function2 getCopyIconSecond() {
        return copyIconSecond;
    }
}
