/*
 * Supplies a composable that draws the filled delete icon. A singleton holds a cached composable
 * lambda that calls DeleteIcon. DeleteIcon draws the icon with a localized description and the
 * theme's icon tint, or skips when Compose reports nothing changed.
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

public final class DeleteIconComposables {
    public static final DeleteIconComposables INSTANCE = new DeleteIconComposables();

    /**
     * Created once and reused, so every caller shares the same lambda instance. Its group key is
     * the same number that DeleteIcon passes as its trace key.
     */
    public static Function2 deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-1968952895, false,
            (Function2) (composer, changed) -> DeleteIcon((Composer) composer, (Integer) changed));

    public final Function2 getDeleteIconLambda() {
        return deleteIconLambda;
    }

    public static final UnitObject DeleteIcon(Composer composer, int changed) {
        // Only when the low two bits of changed equal 2 and the composer is skipping does it jump
        // to the group end. For example, changed = 2 with skipping true skips drawing, while
        // changed = 0 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
           if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventStart(-1968952895, changed, -1, "com.veldefen.ui.ouinexsettings.addressbook.componenets.ComposableSingletons$CryptoAddressBookKt.lambda$-1968952895.<anonymous> (CryptoAddressBook.kt:60)");
           }

           // The modifier is passed as null, and the trailing 4 is the Compose default mask that
           // makes Icon use its default modifier.
           IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(StringRes.DELETE, composer, 0), null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 0, 4);
           if (ComposerKt.isTraceInProgress()) {
              ComposerKt.traceEventEnd();
           }
        } else {
           // Skipping must still close the group, so the composer's slot table stays aligned with
           // the previous composition.
           composer.skipToGroupEnd();
        }

        return UnitObject.INSTANCE;
    }
 }
