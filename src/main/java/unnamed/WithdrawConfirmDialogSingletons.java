/*
 * Holds four Compose content lambdas that are created once and shared: two button labels showing
 * string resources in the theme's button text style, a close icon tinted with the theme's icon
 * color, and an empty slot. Each static field wraps a render method in composableLambdaInstance
 * with a fixed key, and that method passes the same key to traceEventStart. Each render method
 * first tests the changed flags and skips when the composer allows it, then emits its content
 * between optional trace start and end calls and returns the unit object.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawConfirmDialogSingletons {
    /**
     * Single instance whose getters hand out the static lambdas, so every caller gets the same
     * lambda objects.
     */
    public static final WithdrawConfirmDialogSingletons INSTANCE = new WithdrawConfirmDialogSingletons();

    /**
     * Three-argument form because the label runs with a RowScope receiver, as Button content does.
     */
    public static Function3 firstButtonLabel = ComposableLambdaKt.composableLambdaInstance(-841611326, false,
            (Function3) (row, composer, changed) -> renderFirstButtonLabel((RowScope) row, (Composer) composer, (Integer) changed));

    public static Function3 secondButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1166222677, false,
            (Function3) (row, composer, changed) -> renderSecondButtonLabel((RowScope) row, (Composer) composer, (Integer) changed));

    /**
     * Two-argument form: only the composer and the changed flags, with no receiver.
     */
    public static Function2 emptySlot = ComposableLambdaKt.composableLambdaInstance(888402516, false,
            (Function2) (composer, changed) -> renderEmptySlot((Composer) composer, (Integer) changed));

    public static Function2 closeIcon = ComposableLambdaKt.composableLambdaInstance(1480834481, false,
            (Function2) (composer, changed) -> renderCloseIcon((Composer) composer, (Integer) changed));

    public static final UnitObject renderCloseIcon(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and the composer allows skipping, the
        // previous output is kept and nothing is emitted; e.g. i = 2 skips, while i = 3 always
        // renders.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1480834481, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$CryptoWithdrawConfirmDialogKt.lambda$1480834481.<anonymous> (CryptoWithdrawConfirmDialog.kt:78)");
        }
        // The close glyph comes from the filled icon set, and its tint is read from the theme
        // colors through the current composer.
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), null, null, AppTheme.INSTANCE.getColors(composer, 6).getIconColor(), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitObject.INSTANCE;
    }

    // Empty content; only reports the trace events
    public static final UnitObject renderEmptySlot(Composer composer, int i) {
        // Same skip test as the close icon, so the empty slot only emits trace events when it does
        // run.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(888402516, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$CryptoWithdrawConfirmDialogKt.lambda$888402516.<anonymous> (CryptoWithdrawConfirmDialog.kt:200)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitObject.INSTANCE;
    }

    public static final UnitObject renderSecondButtonLabel(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // Uses mask 17 instead of 3 because this lambda also takes the RowScope receiver; e.g. i =
        // 16 skips when allowed, while i = 17 renders.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1166222677, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$CryptoWithdrawConfirmDialogKt.lambda$-1166222677.<anonymous> (CryptoWithdrawConfirmDialog.kt:192)");
        }
        // Only the label text and the theme's button text style are set; the remaining arguments
        // stay at Text's defaults.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.withdraw_confirm_second_button, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, 6).getButtonTextStyle(), composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitObject.INSTANCE;
    }

    public static final UnitObject renderFirstButtonLabel(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-841611326, i, -1, "com.veldefen.ui.wallet.ComposableSingletons$CryptoWithdrawConfirmDialogKt.lambda$-841611326.<anonymous> (CryptoWithdrawConfirmDialog.kt:177)");
        }
        // Identical to the second label apart from the string resource it shows.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.withdraw_confirm_first_button, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, 6).getButtonTextStyle(), composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitObject.INSTANCE;
    }

    /**
     * Each getter returns the shared static field and builds nothing new on any call.
     */
    public final Function3 getSecondButtonLabel() {
        return secondButtonLabel;
    }

    public final Function3 getFirstButtonLabel() {
        return firstButtonLabel;
    }

    public final Function2 getCloseIcon() {
        return closeIcon;
    }

    public final Function2 getEmptySlot() {
        return emptySlot;
    }
}
