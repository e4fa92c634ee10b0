/*
 * Holds one Compose lambda, created once with key 1081540894, that renders
 * ReferralLinkSectionKt.ReferralBottomDisclaimer. getComposableLambda returns that same shared
 * instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ReferralPageComposables {
    public static final ReferralPageComposables INSTANCE = new ReferralPageComposables();
    public static Function2 composableLambda = ComposableLambdaKt.composableLambdaInstance(1081540894, false,
            (Function2) (composer, changed) -> PageKt((Composer) composer, (Integer) changed));

    public static final Unit PageKt(Composer composer, int i) {
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // body is skipped and the group jumps to its end. Otherwise the content is emitted.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the lambda's key, so trace events line up with this
                // lambda.
                ComposerKt.traceEventStart(1081540894, i, -1, "com.veldefen.ui.referral.components.ComposableSingletons$ReferralPageKt.lambda$1081540894.<anonymous> (ReferralPage.kt:26)");
            }
            ReferralLinkSectionKt.ReferralBottomDisclaimer(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getComposableLambda() {
        return composableLambda;
    }
}
