/*
 * Shows a dialog whose content comes from LoadingDialogComposables and whose dismiss request does
 * nothing. loadingDialog opens a restart group. It skips when the changed flags are zero and the
 * composer allows skipping; otherwise it remembers a no-op dismiss lambda once and draws the
 * dialog. It then registers a restart callback, updateLoadingDialog, which calls loadingDialog
 * again with the flags from updateChangedFlags(i | 1) when Compose recomposes the scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LoadingDialogKt {

    public static final UnitObject updateLoadingDialog(int i, Composer composer, int i2) {
        // The i2 argument is ignored; the flags come only from the i captured when the scope was
        // registered.
        loadingDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return UnitObject.INSTANCE;
    }

    public static final void loadingDialog(Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1330992442);
        if (i != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1330992442, i, -1, "com.veldefen.utils.LoadingDialog (LoadingDialog.kt:12)");
            }

            Object empty = startRestartGroup.rememberedValue();
            // The lambda is created only on the first composition and stored; later compositions
            // reuse it, so Dialog receives the same function instance each time.
            if (empty == Composer.Companion.getEmpty()) {
                empty = (Function0<Unit>) () -> { dismissRequest(); return Unit.INSTANCE; };
                startRestartGroup.updateRememberedValue(empty);
            }
            AndroidDialog_androidKt.Dialog((Function0<Unit>) empty, null, LoadingDialogComposables.INSTANCE.getSpinnerContent(), startRestartGroup, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group needs restarting, in which case
        // no restart callback is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> { updateLoadingDialog(i, (Composer) nextComposer, (Integer) nextChanged); return Unit.INSTANCE; });
        }
    }

    /**
     * Ignores the request, so back presses and outside taps do not close the dialog; it stays
     * until the caller stops composing loadingDialog.
     */
    public static final UnitObject dismissRequest() {
        return UnitObject.INSTANCE;
    }
}
