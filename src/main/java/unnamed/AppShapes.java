/*
 * Shared Compose style constants: one rounded corner shape with a 4 dp radius and two colour
 * values. Each is held in a static final field and returned unchanged by its getter.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

public abstract class AppShapes {
    public static final RoundedCornerShape defaultCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4));
    /**
     * Colours are kept as the packed long form produced by ColorKt.Color, which is why these
     * fields and their getters are typed long.
     */
    public static final long primaryColor = ColorKt.Color(4278252705L);
    public static final long secondaryColor = ColorKt.Color(4294924890L);

    public static final long getPrimaryColor() {
        return primaryColor;
    }

    public static final long getSecondaryColor() {
        return secondaryColor;
    }

    public static final RoundedCornerShape getDefaultCornerShape() {
        return defaultCornerShape;
    }
}
