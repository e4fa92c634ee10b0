package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ReferralPageComposables {
    public static final ReferralPageComposables INSTANCE = new ReferralPageComposables();
    /**
     * Created once and reused across recompositions. The key must match the one passed to
     * traceEventStart in PageKt.
     */
    public static ne1 composableLambda = ComposableLambdaKt.composableLambdaInstance(1081540894, false,
            (ne1) (composer, changed) -> PageKt((Composer) composer, (Integer) changed));

    public static final re5 PageKt(Composer composer, int i) {
        // Runs the body unless (i & 3) is 2 and the composer allows skipping; in that case the
        // whole group is skipped.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1081540894, i, -1, "com.veldefen.ui.referral.components.ComposableSingletons$ReferralPageKt.lambda$1081540894.<anonymous> (ReferralPage.kt:26)");
            }
            ReferralLinkSectionKt.ReferralBottomDisclaimer(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return re5.a;
    }

    public final ne1 getComposableLambda() {
        return composableLambda;
    }
}
