/*
 * Holds three Compose lambdas, each created once in a static field, that draw an info icon, a text
 * button label and an info text. Each body follows the same pattern: when the changed flags and
 * composer.getSkipping() allow it, it skips to the group end. Otherwise it draws its element
 * between traceEventStart and traceEventEnd, and only when tracing is in progress. The instance
 * getters return the shared static lambdas.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InfoLabelComposablesKt {
    public static final InfoLabelComposablesKt INSTANCE = new InfoLabelComposablesKt();

    /**
     * The first argument of composableLambdaInstance is the same key that infoIcon passes to
     * traceEventStart. The false argument creates the lambda without tracking.
     */
    public static Function2 infoIconLambda = ComposableLambdaKt.composableLambdaInstance(-1531278974, false, (Function2) (composer, changed) -> infoIcon((Composer) composer, (Integer) changed));

    public static Function3 textButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1479264152, false, (Function3) (rowScope, composer, changed) -> textButtonLabel((RowScope) rowScope, (Composer) composer, (Integer) changed));

    public static Function2 infoTextLambda = ComposableLambdaKt.composableLambdaInstance(1143312495, false, (Function2) (composer, changed) -> infoText((Composer) composer, (Integer) changed));

    public static final Unit infoIcon(Composer composer, int i) {
        // The body is skipped only when the low two bits of i equal 2 (for example i = 2 or 6) and
        // the composer allows skipping. i = 0 or 3 always draws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1531278974, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$InfoLabelKt.lambda$-1531278974.<anonymous> (InfoLabel.kt:47)");
            }
            // Draws the default Info icon with content description "Info", tinted with the theme's
            // iconTint color.
            IconKt.Icon_ww6aTOc(InfoKt.getInfo(Icons.INSTANCE.getDefault()), "Info", null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit textButtonLabel(RowScope TextButton, Composer composer, int i) {
        // The RowScope receiver must be non-null.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // The check here uses mask 17 against 16. For example, i = 16 skips when the composer
        // allows it, while i = 0 or 17 draws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1479264152, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$InfoLabelKt.lambda$-1479264152.<anonymous> (InfoLabel.kt:69)");
            }
            // Draws the StringRes.textButton string; the other Text parameters are passed as null,
            // zero or false.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(StringRes.textButton, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit infoText(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1143312495, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$InfoLabelKt.lambda$1143312495.<anonymous> (InfoLabel.kt:60)");
            }
            // Same as the label above, but shows the StringRes.title string.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(StringRes.title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public final Function2 getInfoIconLambda() {
        return infoIconLambda;
    }

    public final Function3 getTextButtonLambda() {
        return textButtonLambda;
    }

    public final Function2 getInfoTextLambda() {
        return infoTextLambda;
    }
}
