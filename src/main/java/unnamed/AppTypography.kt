/*
 * Holds eleven constructor text styles and maps many role names onto them through getters, so a
 * screen that asks for titleMedium or buttonLabel gets the subtitle or button style. Passing a
 * different body to the constructor changes every role that reads body, from bodyLarge to input.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles of the exchange screens (AppTheme.typography). The constructor holds the named
 * styles of Typography; the other names the screens read are roles taken from them.
 */
@Immutable
class AppTypography(
    val display: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, lineHeight = 40.sp),
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 32.sp),
    val title: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 28.sp),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp),
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val label: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
    val labelSmall: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val overline: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp),
) {
    /**
     * Each alias is a getter, not a stored value, and returns the constructor style itself; for
     * example, headlineSmall is the 24.sp bold headline.
     */
    val headlineSmall: TextStyle get() = headline
    val titleLarge: TextStyle get() = title
    val titleStyle: TextStyle get() = title
    val headerStyle: TextStyle get() = title
    val titleMedium: TextStyle get() = subtitle
    val sectionTitle: TextStyle get() = subtitle
    val cardTitle: TextStyle get() = subtitle
    val bodyLarge: TextStyle get() = body
    val bodyMedium: TextStyle get() = body
    val bodyStyle: TextStyle get() = body
    /**
     * Copies body with a bold weight on every read, giving 14.sp text, a 20.sp line height and
     * FontWeight.Bold; emphasisStyle below returns an equal style.
     */
    val bodyBold: TextStyle get() = body.copy(fontWeight = FontWeight.Bold)
    val emphasisStyle: TextStyle get() = body.copy(fontWeight = FontWeight.Bold)
    /**
     * Values, field text and input all use the plain 14.sp body style with its 20.sp line height.
     */
    val value: TextStyle get() = body
    val valueStyle: TextStyle get() = body
    val field: TextStyle get() = body
    val fieldText: TextStyle get() = body
    val input: TextStyle get() = body
    /**
     * smallStyle is bodySmall: 12.sp text with a 16.sp line height, the same sizes as caption.
     */
    val smallStyle: TextStyle get() = bodySmall
    val labelLarge: TextStyle get() = label
    val labelMedium: TextStyle get() = label
    val labelStyle: TextStyle get() = label
    /**
     * All four button names return the 14.sp semibold button style.
     */
    val actionLabel: TextStyle get() = button
    val buttonLabel: TextStyle get() = button
    val buttonStyle: TextStyle get() = button
    val buttonTextStyle: TextStyle get() = button
}
