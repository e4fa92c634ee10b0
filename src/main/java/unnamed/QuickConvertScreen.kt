/*
 * Composes the buy/sell screen as one full-size column that scrolls vertically, holding the quick
 * conversion widget bound to the given view model.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.veldefen.ui.quickconvert.OuinexQuickConvertViewModel
import com.veldefen.ui.quickconvert.QuickConversionWidget

/** The buy/sell screen body: the quick conversion widget on the whole screen, without its header. */
@Composable
fun quickConvertScreen(model: OuinexQuickConvertViewModel, controller: NavHostController, kycUrl: Boolean) {
    // rememberScrollState keeps the scroll position across recompositions, so new model data does
    // not jump the list back to the top.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        QuickConversionWidget(viewModel = model, showHeader = false)
    }
}
