/*
 * Supplies Material 3 text field colors for the app while a Compose composition runs.
 * getTextFieldColors reads each color from AppTheme.getColors and hands them to TextFieldDefaults.
 * It wraps that work in a replace group and an optional trace section. The colors given to the
 * constructor are kept in a public field.
 */
package unnamed;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

public final class AppTextFieldColors implements ComponentColors {

   public AppTextFieldColors(StatusColorScheme colors) {

      // A null colors argument throws a NullPointerException naming "colors".
      Intrinsics.checkNotNullParameter(colors, "colors");

      this.colors = colors;
   }

   @Override
   public TextFieldColors getTextFieldColors(Composer $composer, int $changed) {

      // Must be matched by endReplaceGroup before the method returns, or the composer's group
      // stack is left unbalanced.
      $composer.startReplaceGroup(1490000630);
      // Trace start and end sit behind the same check, so they add nothing when no trace is
      // running.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1490000630, $changed, -1, "com.veldefen.ui.theme.AppComponentColors.<get-textFieldColors> (AppComponentColors.kt:13)");
      }
      TextFieldDefaults defaults = TextFieldDefaults.INSTANCE;
      AppTheme theme = AppTheme.INSTANCE;
      long focusedText = theme.getColors($composer, 6).getTextPrimary();
      long unfocusedText = theme.getColors($composer, 6).getTextPrimary();
      long cursor = theme.getColors($composer, 6).getTextPrimary();
      long focusedLeadingIcon = theme.getColors($composer, 6).getTextPrimary();
      long unfocusedLeadingIcon = theme.getColors($composer, 6).getTextSecondary();
      long focusedContainer = theme.getColors($composer, 6).getBackground();
      long unfocusedContainer = theme.getColors($composer, 6).getBackground();
      long transparent = Color.Companion.getTransparent_0d7_KjU();
      long errorContainer = theme.getColors($composer, 6).getBackground();
      long errorIndicator = theme.getColors($composer, 6).getError();
      long errorCursor = theme.getColors($composer, 6).getError();
      // Text, cursor and the focused leading icon use textPrimary, and the unfocused leading icon
      // uses textSecondary. Every container uses background, error text, cursor and indicator use
      // the theme error color, and transparent fills the unfocused indicator slot.
      final TextFieldColors textFieldColors = defaults.colors_0hiis_0(focusedText, unfocusedText, 0L, theme.getColors($composer, 6).getError(), focusedContainer, unfocusedContainer, 0L, errorContainer, cursor, errorCursor, null,
            0L, transparent, 0L, errorIndicator, focusedLeadingIcon, unfocusedLeadingIcon, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, $composer, 0, 384, 0, 0, 3072, 2147363908, 4095);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return textFieldColors;
   }

   public final StatusColorScheme colors;
}
