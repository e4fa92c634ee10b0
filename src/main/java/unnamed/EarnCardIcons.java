/*
 * Holds one shared composable lambda that draws a forward-arrow icon with the content description
 * "Navigate" and the theme's icon tint; getArrowIcon returns that lambda.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowForwardIosKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class EarnCardIcons {
    public static final EarnCardIcons INSTANCE = new EarnCardIcons();
    public static Function2 arrowIcon = ComposableLambdaKt.composableLambdaInstance(1049914474, false, new Function2<Composer, Integer, UnitObject>() {
        @Override
        public UnitObject invoke(Composer composer, Integer num) {
            return invoke(composer, num.intValue());
        }

        public final UnitObject invoke(Composer composer, int i) {
            // When the low two bits of the change flags equal 2 and the composer allows skipping,
            // the icon is not drawn again and the rest of the group is skipped.
            if ((i & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Trace events are recorded only while a trace is in progress, and each start is
                // paired with the end below.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1049914474, i, -1, "com.veldefen.ui.ouinexearn.ComposableSingletons$EarnCardKt.lambda$1049914474.<anonymous> (EarnCard.kt:71)");
                }
                IconKt.Icon_ww6aTOc(ArrowForwardIosKt.getArrowForwardIos(Icons.AutoMirrored.Outlined.INSTANCE), "Navigate", null, AppTheme.INSTANCE.getColors(composer, 6).getIconTint(), composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return UnitObject.INSTANCE;
        }
    });

    public final Function2 getArrowIcon() {
        return arrowIcon;
    }
}
