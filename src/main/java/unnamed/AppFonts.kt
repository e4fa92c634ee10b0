/*
 * Groups bundled font resources into two Compose font families, so text styles can pick a face by
 * weight and italic style.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

val PrimaryFontFamily = FontFamily(
    Font(FontResources.primaryRegular, FontWeight.Normal),
    Font(FontResources.primarySemiBold, FontWeight.SemiBold),
    Font(FontResources.primaryBold, FontWeight.Bold),
    Font(FontResources.primaryItalic, style = FontStyle.Italic)
)

/**
 * Declares no SemiBold face, so a SemiBold request here is matched to one of the declared weights.
 */
val SecondaryFontFamily = FontFamily(
    Font(FontResources.secondaryRegular, FontWeight.Normal),
    Font(FontResources.secondaryBold, FontWeight.Bold),
    Font(FontResources.secondaryItalic, style = FontStyle.Italic)
)
