/*
 * Defines one colour palette type for Compose screens and two ready instances, one dark and one
 * light. The seventeen constructor values are the only state. Every other property is a computed
 * getter that returns one of them, or, for the two background tints, a copy at lower opacity, so
 * changing a palette entry changes every role that reads it. @Immutable lets Compose treat an
 * instance as unchanging once it is built.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours of the exchange screens (AppTheme.colors). The constructor holds the palette; the
 * other names the screens read are roles taken from it. The getters the decompiled Java calls keep
 * their plain JVM names.
 */
@Immutable
class StatusColorScheme(
    @get:JvmName("getBackground") val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    val textDisabled: Color,
    val border: Color,
    val divider: Color,
    @get:JvmName("getError") val error: Color,
    val onError: Color,
    val positive: Color,
    val negative: Color,
    val warning: Color,
) {
    // texts
    val text: Color get() = textPrimary
    /**
     * Every role from here to onSurface resolves to textPrimary, so text on the background and on
     * surfaces shares one value.
     */
    val textColor: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val originalTextPrimary: Color get() = textPrimary
    val bodyText: Color get() = textPrimary
    val titleText: Color get() = textPrimary
    val foreground: Color get() = textPrimary
    val onBackground: Color get() = textPrimary
    val onSurface: Color get() = textPrimary
    /**
     * The secondary, label, hint and placeholder roles all resolve to textSecondary.
     */
    val onSurfaceVariant: Color get() = textSecondary
    val secondaryText: Color get() = textSecondary
    val secondaryTextColor: Color get() = textSecondary
    val labelText: Color get() = textSecondary
    val labelTextColor: Color get() = textSecondary
    @get:JvmName("getLabelColor") val labelColor: Color get() = textSecondary
    val hint: Color get() = textSecondary
    val textHint: Color get() = textSecondary
    val placeholder: Color get() = textSecondary
    /**
     * inactive is the only role read from textDisabled.
     */
    val inactive: Color get() = textDisabled

    // accents
    val accent: Color get() = primary
    val onAccent: Color get() = onPrimary
    val primaryColor: Color get() = primary
    val secondaryColor: Color get() = secondary
    val emphasis: Color get() = primary
    val highlight: Color get() = primary
    val progressIndicator: Color get() = primary
    /**
     * success reuses positive, which in both palettes below holds the same value as primary.
     */
    val success: Color get() = positive
    val warningText: Color get() = warning
    /**
     * copy keeps the red, green and blue of warning and sets alpha to 0.15, giving a tint that is
     * 15% opaque. A new Color is made on each read.
     */
    val warningBackground: Color get() = warning.copy(alpha = 0.15f)
    /**
     * Applies the same 0.15 alpha tint, taken from error.
     */
    val errorBackground: Color get() = error.copy(alpha = 0.15f)

    // icons
    @get:JvmName("getIconTint") val iconTint: Color get() = textPrimary
    @get:JvmName("getIconColor") val iconColor: Color get() = textPrimary
    val icon: Color get() = textPrimary

    // buttons
    val primaryButton: Color get() = primary
    val buttonPrimary: Color get() = primary
    val buttonBackground: Color get() = primary
    val buttonContainer: Color get() = primary
    val onPrimaryButton: Color get() = onPrimary
    val onButtonPrimary: Color get() = onPrimary
    val buttonText: Color get() = onPrimary
    val buttonContent: Color get() = onPrimary
    /**
     * Content on primary buttons uses onPrimary, paired with the primary button backgrounds above.
     */
    @get:JvmName("getPrimaryContentColor") val primaryContentColor: Color get() = onPrimary
    val secondaryButton: Color get() = secondary
    val buttonSecondary: Color get() = secondary
    val onSecondaryButton: Color get() = onSecondary
    val secondaryContent: Color get() = onSecondary
    @get:JvmName("getSecondaryContentColor") val secondaryContentColor: Color get() = onSecondary

    // fields
    val inputBackground: Color get() = surface
    val fieldBackground: Color get() = surface
    val fieldContainer: Color get() = surface
    val inputBorder: Color get() = border
    val fieldBorder: Color get() = border
    val inputUnfocused: Color get() = border
    /**
     * Only the focused field border uses primary; unfocused and plain field borders use border.
     */
    val inputFocused: Color get() = primary
    val inputText: Color get() = textPrimary
    val fieldText: Color get() = textPrimary
    val fieldTextFocused: Color get() = textPrimary

    // containers
    val screenBackground: Color get() = background
    val cardBackground: Color get() = surface
    val cardContainer: Color get() = surface
    val cardBorder: Color get() = border
    val dialogBackground: Color get() = surface
    val outline: Color get() = border
    /**
     * outlineVariant is the one role read from divider.
     */
    val outlineVariant: Color get() = divider
    /**
     * Chips take surfaceVariant, the same value that unchecked switch tracks use.
     */
    val chip: Color get() = surfaceVariant
    val chipBackground: Color get() = surfaceVariant
    val chipText: Color get() = textPrimary
    val chipContent: Color get() = textPrimary

    // switches and checks
    val checkedThumb: Color get() = onPrimary
    val checkedTrack: Color get() = primary
    /**
     * An unchecked switch uses textSecondary for its thumb and surfaceVariant for its track, while
     * a checked one uses onPrimary and primary.
     */
    val uncheckedThumb: Color get() = textSecondary
    val uncheckedTrack: Color get() = surfaceVariant
    val checkmark: Color get() = primary
}

/**
 * Built once as a top-level value. Here positive matches primary, and error and negative share one
 * value.
 */
val darkStatusColors = StatusColorScheme(
    background = Color(0xFF121212),
    surface = Color(0xFF1E1E1E),
    surfaceVariant = Color(0xFF2A2A2A),
    primary = Color(0xFF00F4A1),
    onPrimary = Color.Black,
    secondary = Color(0xFF2A2A2A),
    onSecondary = Color.White,
    textPrimary = Color.White,
    textSecondary = Color(0xFFAAAAAA),
    textDisabled = Color(0xFF666666),
    border = Color(0xFF3A3A3A),
    divider = Color(0xFF2C2C2C),
    error = Color(0xFFFF5A5A),
    onError = Color.White,
    positive = Color(0xFF00F4A1),
    negative = Color(0xFFFF5A5A),
    warning = Color(0xFFFFB020),
)

/**
 * error, negative and onError match the dark palette; every other entry differs.
 */
val lightStatusColors = StatusColorScheme(
    background = Color.White,
    surface = Color(0xFFF5F5F5),
    surfaceVariant = Color(0xFFEAEAEA),
    primary = Color(0xFF00875A),
    onPrimary = Color.White,
    secondary = Color(0xFFEAEAEA),
    onSecondary = Color(0xFF111111),
    textPrimary = Color(0xFF111111),
    textSecondary = Color(0xFF666666),
    textDisabled = Color(0xFFAAAAAA),
    border = Color(0xFFD0D0D0),
    divider = Color(0xFFE0E0E0),
    error = Color(0xFFFF5A5A),
    onError = Color.White,
    positive = Color(0xFF00875A),
    negative = Color(0xFFFF5A5A),
    warning = Color(0xFFB07800),
)
