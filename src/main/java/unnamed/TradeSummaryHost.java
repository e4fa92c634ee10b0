/*
 * Shows the trade summary inside a ComposeView. setContent installs a composable lambda that wraps
 * a second, remembered lambda in MaterialTheme. That inner lambda calls
 * TradeSummaryComposables.summary with the view model captured at setup. contentLambda and
 * themedContentLambda only forward to the two lambda bodies, so the Java lambdas can reach them.
 */
package unnamed;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.veldefen.ui.trading.views.TradeSummaryViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TradeSummaryHost {
    public static final TradeSummaryHost INSTANCE = new TradeSummaryHost();

    public static UnitObject themedContentLambda(TradeSummaryViewModel model, Composer composer, int changed) {
        return setContent$lambda$1$lambda$0$lambda$1(model, composer, changed);
    }

    public static UnitObject contentLambda(TradeSummaryViewModel model, Composer composer, int changed) {
        return setContent$lambda$1$lambda$0(model, composer, changed);
    }

    public static final void setContent(ComposeView view, TradeSummaryViewModel viewModel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // The key -2086408168 matches the one traced by the outer body, and true makes the lambda
        // instance tracked.
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-2086408168, true,
                (Function2) (composerArg, changedArg) -> contentLambda(viewModel, (Composer) composerArg, (Integer) changedArg)));
    }

    public static final UnitObject setContent$lambda$1$lambda$0(TradeSummaryViewModel tradeSummaryViewModel, Composer composer, int changed) {
        // Composition is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping; for example, changed 2 with skipping jumps to the group end, while changed 0
        // composes.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end both run only while a trace is in progress, so each start is
            // paired with an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2086408168, changed, -1, "com.veldefen.ui.trading.views.TradeSummaryHost.setContent.<anonymous> (TradeSummaryHost.kt:9)");
            }
            MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-474246164, true,
                    (Function2) (composerArg, changedArg) -> themedContentLambda(tradeSummaryViewModel, (Composer) composerArg, (Integer) changedArg),
                    composer, 54), composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }

    public static final UnitObject setContent$lambda$1$lambda$0$lambda$1(TradeSummaryViewModel tradeSummaryViewModel, Composer composer, int changed) {
        // Same skip rule as the outer body, applied around the summary call.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-474246164, changed, -1, "com.veldefen.ui.trading.views.TradeSummaryHost.setContent.<anonymous>.<anonymous> (TradeSummaryHost.kt:10)");
            }
            TradeSummaryComposables.summary(tradeSummaryViewModel, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
