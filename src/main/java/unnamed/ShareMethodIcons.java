/*
 * Composable helper returning the painter for a share method's icon, or null when the method has
 * none.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.veldefen.data.model.referral.ShareMethod;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShareMethodIcons {
   public static final Painter shareMethodIcon(ShareMethod shareMethod, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(shareMethod, "shareMethod");
      // Emits trace events only while a trace is being recorded.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(448466709, changed, -1, "com.veldefen.data.model.referral.shareMethodIcon (ShareMethod.kt:19)");
      }

      Number iconRes = shareMethod.getIconRes();
      Painter painter;
      // The two branches open replace groups with different keys so Compose can tell them apart
      // when an icon appears or disappears between recompositions.
      if (iconRes == null) {
         composer.startReplaceGroup(-1371427860);
         composer.endReplaceGroup();
         painter = null;
      } else {
         composer.startReplaceGroup(-1371427859);
         // The resource id is unboxed here and loaded within the current composition.
         painter = PainterResources_androidKt.painterResource(iconRes.intValue(), composer, 0);
         composer.endReplaceGroup();
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return painter;
   }
}
