/*
 * Holds one composable lambda that draws the filled delete icon for the fiat address book, tinted
 * with the theme's icon color and labelled with the delete string. deleteIconContent skips its
 * group when the change mask and composer allow it, and otherwise emits the icon between trace
 * events that use the lambda's own key.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;

public final class FiatAddressBookComposables {
    public static final FiatAddressBookComposables INSTANCE = new FiatAddressBookComposables();

    public static Function2 deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-2114358379, false,
            (Function2) (composer, changed) -> deleteIconContent((Composer) composer, (Integer) changed));

    public static final UnitObject deleteIconContent(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2114358379, i, -1, "com.veldefen.ui.ouinexsettings.addressbook.componenets.ComposableSingletons$FiatAddressBookKt.lambda$-2114358379.<anonymous> (FiatAddressBook.kt:59)");
        }
        // The content description comes from the delete string resource, so accessibility services
        // can announce the icon. The tint is read from AppTheme through the composer, so it
        // follows the current theme.
        IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(StringRes.delete, composer, 0), null, AppTheme.INSTANCE.getColors(composer, 6).getIconColor(), composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return UnitObject.INSTANCE;
        }
        return UnitObject.INSTANCE;
    }

    public final Function2 getDeleteIconLambda() {
        return deleteIconLambda;
    }
}
