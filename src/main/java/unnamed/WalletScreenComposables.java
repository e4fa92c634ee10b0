/*
 * Holds three fixed lazy-list item bodies for the wallet screen: an 8 dp spacer, a loading screen
 * and a 1 dp gray divider line. Each body is wrapped once in a composable lambda and shared
 * through a static field. Each body returns without drawing when the flag test and the composer
 * allow skipping; otherwise it emits its element between optional trace calls. The integer key
 * given to composableLambdaInstance matches the one each body passes to traceEventStart, so the
 * two must change together.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class WalletScreenComposables {
    public static final WalletScreenComposables INSTANCE = new WalletScreenComposables();

    /**
     * Created once at class load and returned by getSpacerLambda; the casts restore the parameter
     * types the body method needs.
     */
    public static Function3 spacerLambda = ComposableLambdaKt.composableLambdaInstance(114272107, false,
            (Function3) (p1, p2, p3) -> spacerItem((LazyItemScope) p1, (Composer) p2, (Integer) p3));

    public static Function3 sectionLambda = ComposableLambdaKt.composableLambdaInstance(570150855, false,
            (Function3) (p1, p2, p3) -> sectionItem((LazyItemScope) p1, (Composer) p2, (Integer) p3));

    public static Function3 dividerLambda = ComposableLambdaKt.composableLambdaInstance(-1758941430, false,
            (Function3) (p1, p2, p3) -> dividerItem((LazyItemScope) p1, (Composer) p2, (Integer) p3));

    public static final UnitObject spacerItem(LazyItemScope item, Composer $composer, int i) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // When the flag test passes and the composer reports skipping, skipToGroupEnd skips the
        // group, so nothing is emitted on this pass.
        if ((i & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(114272107, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$WalletScreenKt.lambda$114272107.<anonymous> (WalletScreen.kt:55)");
            }
            // Height-only spacer of 8 dp, adding vertical space without width.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(8)), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Returns the shared unit value so the body fits the Function3 signature.
        return UnitObject.INSTANCE;
    }

    public static final UnitObject sectionItem(LazyItemScope item, Composer $composer, int i) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        if ((i & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(570150855, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$WalletScreenKt.lambda$570150855.<anonymous> (WalletScreen.kt:57)");
            }
            // Shows the loading screen inside this item.
            LoadingScreenKt.LoadingScreen(null, null, $composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    public static final UnitObject dividerItem(LazyItemScope item, Composer $composer, int i) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        if ((i & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1758941430, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$WalletScreenKt.lambda$-1758941430.<anonymous> (WalletScreen.kt:73)");
            }
            // Draws a 1 dp divider line in gray.
            DividerLineKt.dividerLine(Color.Companion.getGray_0d7_KjU(), Dp.constructor_impl(1), $composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    /**
     * The getters return the static instances, so every caller shares the same three lambdas.
     */
    public final Function3 getSpacerLambda() {
        return spacerLambda;
    }

    public final Function3 getSectionLambda() {
        return sectionLambda;
    }

    public final Function3 getDividerLambda() {
        return dividerLambda;
    }
}
