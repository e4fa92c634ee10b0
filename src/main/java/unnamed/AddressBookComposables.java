/*
 * Supplies one reusable composable lambda that draws a filled add icon, described by the
 * add-address string and tinted with the current theme's icon tint. The lambda is built once in
 * the static initializer, wraps AddIconContent, and is read back through getAddIconLambda.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;

public final class AddressBookComposables {
   public static final AddressBookComposables INSTANCE = new AddressBookComposables();
   public static Function2 addIconLambda;

   public static final UnitObject AddIconContent(Composer $composer, int $changed) {
      // Compose packs change bits into $changed. When the low two bits equal 2, no input changed,
      // so if the composer also allows skipping, the whole group is skipped and the icon is not
      // drawn again.
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(597020089, $changed, -1, "com.veldefen.ui.ouinexsettings.addressbook.componenets.ComposableSingletons$AddressBookScreenKt.lambda$597020089.<anonymous> (AddressBookScreen.kt:78)");
         }

         IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(StringRes.add_address, $composer, 0), null, AppTheme.INSTANCE.getColors($composer, 6).getIconTint(), $composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return UnitObject.INSTANCE;
   }

   public final Function2 getAddIconLambda() {
      return addIconLambda;
   }

   static {
      // The key 597020089 is the same one AddIconContent uses for its trace events.
      addIconLambda = ComposableLambdaKt.composableLambdaInstance(597020089, false, (Function2) (composer, changed) -> AddIconContent((Composer) composer, (Integer) changed));
   }
}
