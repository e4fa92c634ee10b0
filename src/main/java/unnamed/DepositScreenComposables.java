package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Holds composable functions used in the DepositScreen UI
public final class DepositScreenComposables {

    // Singleton instance of composable functions
    public static final DepositScreenComposables INSTANCE = new DepositScreenComposables();

    // Composable for the search icon shown in the screen
    public static Function2 searchIcon =
            ComposableLambdaKt.composableLambdaInstance(
                    -602713158, false,
                    (Function2) (composer, changed) -> searchIconContent((Composer) composer, (Integer) changed));

    // Composable for the deposit screen's text label
    public static Function2 depositLabel =
            ComposableLambdaKt.composableLambdaInstance(
                    816610873, false,
                    (Function2) (composer, changed) -> depositLabelContent((Composer) composer, (Integer) changed));

    // Composable for the button text shown on the action button
    public static Function3 buttonText =
            ComposableLambdaKt.composableLambdaInstance(
                    835877761, false,
                    (Function3) (scope, composer, changed) -> buttonTextContent((RowScope) scope, (Composer) composer, (Integer) changed));

    // Getter for search icon composable
    public final Function2 getSearchIcon() {
        // The fields are public and not final, so reassigning one changes what these getters
        // return.
        return searchIcon;
    }

    // Getter for deposit label composable
    public final Function2 getDepositLabel() {
        return depositLabel;
    }

    // Getter for button text composable
    public final Function3 getButtonText() {
        return buttonText;
    }

    // Implementation of the deposit label composable
    public static final Unit depositLabelContent(Composer composer, int i) {
        // Skips when the changed bits report nothing to update and the composer allows skipping.
        // Every path returns Unit.INSTANCE.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key must equal the one given to composableLambdaInstance for this lambda
            // (816610873).
            ComposerKt.traceEventStart(
                    816610873,
                    i,
                    -1,
                    "com.veldefen.ui.wallet.ComposableSingletons$DepositScreenKt.lambda$816610873.<anonymous> (DepositScreen.kt:109)");
        }

        // Retrieve the text from resources
        String text = StringResources_androidKt.stringResource(StringRes.eh, composer, 0);
        // The label takes both its color and its text style from the theme.
        AppTheme appTheme = AppTheme.INSTANCE;
        TextStyle style = appTheme.getTypography(composer, 6).getLabelStyle();

        // Display the text with the specified theme styles
        TextKt.Text__4IGK_g(
                text,
                null,
                appTheme.getColors(composer, 6).getLabelColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65530);

        // Pairs with traceEventStart above. The early-return path emits neither.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    // Implementation of the button text composable
    public static final Unit buttonTextContent(RowScope rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // Uses 17/16 rather than the 3/2 of the other two lambdas, which take no RowScope
        // argument.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    835877761,
                    i,
                    -1,
                    "com.veldefen.ui.wallet.ComposableSingletons$DepositScreenKt.lambda$835877761.<anonymous> (DepositScreen.kt:236)");
        }

        // Retrieve the text from resources
        String text = StringResources_androidKt.stringResource(StringRes.xa, composer, 0);
        AppTheme appTheme = AppTheme.INSTANCE;

        // Display the button text with the theme's button style
        TextKt.Text__4IGK_g(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                appTheme.getTypography(composer, 6).getButtonStyle(),
                composer,
                0,
                0,
                65534);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    // Implementation of the search icon composable
    public static final Unit searchIconContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -602713158,
                    i,
                    -1,
                    "com.veldefen.ui.wallet.ComposableSingletons$DepositScreenKt.lambda$-602713158.<anonymous> (DepositScreen.kt:117)");
        }

        // Default search icon without a content description
        ImageVector searchImageVector = SearchKt.getSearch(Icons.INSTANCE.getDefault());
        // The content description is null, so accessibility services treat the icon as decorative.
        IconKt.Icon_ww6aTOc(
                searchImageVector,
                null,
                null,
                0L,
                composer,
                48,
                12);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
