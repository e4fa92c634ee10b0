/*
 * Holds two Compose lambdas, each created once with its own key, that draw the same back-arrow
 * icon. Each icon has the content description "Back" and is tinted with the icon tint from
 * AppTheme's colors. The two lambdas differ only in their key and trace text, so each use keeps
 * its own composition identity. The getters return the shared instances.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackIosNewKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScaffoldWithTopBarBackComposables {
    public static final ScaffoldWithTopBarBackComposables INSTANCE = new ScaffoldWithTopBarBackComposables();
    public static Function2 backIconLambdaFirst = ComposableLambdaKt.composableLambdaInstance(-605318323, false,
            (Function2) (composer, changed) -> backIconFirst((Composer) composer, (Integer) changed));
    public static Function2 backIconLambdaSecond = ComposableLambdaKt.composableLambdaInstance(956458951, false,
            (Function2) (composer, changed) -> backIconSecond((Composer) composer, (Integer) changed));

    public static final Unit backIconFirst(Composer composer, int i) {
        // When the low two bits of the changed flags equal 2 and the composer is skipping, nothing
        // is drawn and the group is skipped. Otherwise the icon is emitted.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-605318323, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$ScaffoldWithTopBarBackKt.lambda$-605318323.<anonymous> (ScaffoldWithTopBarBack.kt:37)");
            }
            // The icon image is the default ArrowBackIosNew vector. No modifier is passed, and the
            // tint is read from the theme on each composition.
            IconKt.Icon_ww6aTOc(ArrowBackIosNewKt.getArrowBackIosNew(Icons.INSTANCE.getDefault()), "Back", null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit backIconSecond(Composer composer, int i) {
        // Uses the same skip rule and icon as backIconFirst, under key 956458951.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(956458951, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$ScaffoldWithTopBarBackKt.lambda$956458951.<anonymous> (ScaffoldWithTopBarBack.kt:81)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackIosNewKt.getArrowBackIosNew(Icons.INSTANCE.getDefault()), "Back", null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getBackIconLambdaFirst() {
        return backIconLambdaFirst;
    }

    public final Function2 getBackIconLambdaSecond() {
        return backIconLambdaSecond;
    }
}
