/*
 * Holds one composable lambda that shows the buy/sell crypto screen as a web view loaded with a
 * fixed address. The lambda wraps webViewContent, which either skips its group or emits the web
 * view between trace events that use the lambda's own key.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class BuySellCryptoComposables {
    public static final BuySellCryptoComposables INSTANCE = new BuySellCryptoComposables();

    public static Function2 webViewLambda = ComposableLambdaKt.composableLambdaInstance(-877054872, false,
            (Function2) (composer, changed) -> webViewContent((Composer) composer, (Integer) changed));

    public static final UnitObject webViewContent(Composer composer, int i) {
        // When the low two bits of the change mask equal 2 and the composer allows skipping, the
        // inputs are unchanged, so the whole group is skipped.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitObject.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-877054872, i, -1, "com.veldefen.ui.ouinexcrypto.ComposableSingletons$BuySellCryptoActivityKt.lambda$-877054872.<anonymous> (BuySellCryptoActivity.kt:76)");
        }
        BuySellCryptoWebViewKtKt.BuySellCryptoWebView("https://www.example.com", composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return UnitObject.INSTANCE;
        }
        return UnitObject.INSTANCE;
    }

    public final Function2 getWebViewLambda() {
        return webViewLambda;
    }
}
