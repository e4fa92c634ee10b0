/*
 * Supplies fixed pieces of Compose UI for a wallet header: an arrow icon and four button labels,
 * each held as a static composable lambda built once when the class loads. Each field wraps a
 * bridge object whose invoke casts the raw arguments and forwards them to a matching static
 * method. Every body method follows the same sequence: check whether it may skip, otherwise open
 * an optional trace, emit one Icon or Text, close the trace, and return UnitObject.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowForwardIosKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class WalletHeaderComposables {

    public static final WalletHeaderComposables INSTANCE = new WalletHeaderComposables();

    /**
     * Two-argument composable with no receiver; the integer given to composableLambdaInstance is
     * the same value the body passes to traceEventStart, so both name one group.
     */
    public static Function2 navigateIcon = ComposableLambdaKt.composableLambdaInstance(-1892212451, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return WalletHeaderComposables.navigateIcon$lambda$0((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Three-argument form, where the first argument is the RowScope receiver from a Button content
     * slot; the withdraw, history and reset fields use the same shape.
     */
    public static Function3 depositButton = ComposableLambdaKt.composableLambdaInstance(823950064, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return WalletHeaderComposables.depositButton$lambda$2((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    public static Function3 withdrawButton = ComposableLambdaKt.composableLambdaInstance(-148205877, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return WalletHeaderComposables.withdrawButton$lambda$4((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    public static Function3 historyButton = ComposableLambdaKt.composableLambdaInstance(-1784956990, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return WalletHeaderComposables.historyButton$lambda$6((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    public static Function3 resetDemoBalanceButton = ComposableLambdaKt.composableLambdaInstance(674390915, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return WalletHeaderComposables.resetDemoBalanceButton$lambda$8((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Draws the navigation arrow from the auto-mirrored outlined set, so it flips direction in
     * right-to-left layouts.
     */
    public static final UnitObject navigateIcon$lambda$0(Composer composer, int i) {
        // With no receiver, only the low two flag bits are checked: i = 2 or i = 6 may reuse
        // earlier output by jumping to the group end, while i = 3 always redraws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is active, and each start is paired with
            // traceEventEnd in the same branch to keep them balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1892212451, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$WalletHeaderKt.lambda$-1892212451.<anonymous> (WalletHeader.kt:105)");
            }
            // The string is the icon's content description for accessibility; the tint is read
            // from the app theme's colors through the current composer.
            IconKt.Icon_ww6aTOc(ArrowForwardIosKt.getArrowForwardIos(Icons.AutoMirrored.Outlined.INSTANCE), "Navigate", null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    /**
     * Deposit label uses the theme's primary content color, unlike the withdraw and history
     * labels, which use the secondary color.
     */
    public static final UnitObject depositButton$lambda$2(RowScope Button, Composer composer, int i) {
        // Throws before any drawing if the RowScope receiver is null.
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // The receiver adds flag bits, so the mask is 17: i = 16 gives 16 & 17 = 16 and may skip,
        // while i = 17 always redraws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(823950064, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$WalletHeaderKt.lambda$823950064.<anonymous> (WalletHeader.kt:194)");
            }
            // Soft wrap is off, max lines is 1 and overflow is an ellipsis, so a long label is cut
            // on one line instead of wrapping inside the button.
            TextKt.Text__4IGK_g("Deposit", null, AppTheme.INSTANCE.getColors(composer, 6).getPrimaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 6, 3120, 120826);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    public static final UnitObject withdrawButton$lambda$4(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-148205877, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$WalletHeaderKt.lambda$-148205877.<anonymous> (WalletHeader.kt:211)");
            }
            TextKt.Text__4IGK_g("Withdraw", null, AppTheme.INSTANCE.getColors(composer, 6).getSecondaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 6, 3120, 120826);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    public static final UnitObject historyButton$lambda$6(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1784956990, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$WalletHeaderKt.lambda$-1784956990.<anonymous> (WalletHeader.kt:227)");
            }
            TextKt.Text__4IGK_g("History", null, AppTheme.INSTANCE.getColors(composer, 6).getSecondaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 6, 3120, 120826);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    /**
     * Reset label takes its color from the surrounding content rather than from the app theme.
     */
    public static final UnitObject resetDemoBalanceButton$lambda$8(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(674390915, i, -1, "com.veldefen.ui.wallet.components.ComposableSingletons$WalletHeaderKt.lambda$674390915.<anonymous> (WalletHeader.kt:265)");
            }
            // LocalContentColor is read from the composer, so the text follows the color the
            // enclosing Button provides; unbox_impl gives the packed long that Text expects.
            TextKt.Text__4IGK_g("Reset Demo Balance", null, composer.consume(ContentColorKt.getLocalContentColor()).unbox_impl(), 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 6, 3120, 120826);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }

    /**
     * Getters return the current values of the static fields rather than building new lambdas.
     */
    public final Function2 getNavigateIcon() {
        return navigateIcon;
    }

    public final Function3 getDepositButton() {
        return depositButton;
    }

    public final Function3 getWithdrawButton() {
        return withdrawButton;
    }

    public final Function3 getHistoryButton() {
        return historyButton;
    }

    public final Function3 getResetDemoBalanceButton() {
        return resetDemoBalanceButton;
    }
}
