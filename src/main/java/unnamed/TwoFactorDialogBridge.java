/*
 * Shows the two-factor confirmation dialog over an activity by adding a Compose view on top of its
 * content. show builds the view, and its content composes dialogContent, which wraps dialogBody in
 * AppSurface. dialogBody passes three remembered callbacks to TwoFactorConfirmationDialog.
 * Dismissing or submitting first calls the caller's listener and then removes the view from its
 * parent; because the view disposes its composition on detach, removing it also ends the
 * composition. Validation only maps the typed code to a TwoFactorConfirmationError and leaves the
 * view in place.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import com.veldefen.ui.two_factor_authentication.TwoFactorConfirmationError;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TwoFactorDialogBridge {
    public static final TwoFactorDialogBridge INSTANCE = new TwoFactorDialogBridge();

    public static final void show(final Activity activity, final CancelListener onDismiss, final TextListener onSubmit, final TwoFactorErrorMapper onValidate) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onSubmit, "onSubmit");
        Intrinsics.checkNotNullParameter(onValidate, "onValidate");
        final ComposeView composeView = new ComposeView(activity, null, 0);
        // Disposal on detach ties the composition's lifetime to the view, so removing the view in
        // dismissDialog or submitCode releases the composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);
        // The key given to composableLambdaInstance is the same one dialogContent passes to
        // traceEventStart.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1870390521, true,
                (Function2) (composer, changed) -> dialogContent(onDismiss, composeView, onSubmit, onValidate,
                        (Composer) composer, (Integer) changed)));
        composeView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // addContentView adds the view over the activity's existing content, using the view's own
        // layout params.
        activity.addContentView(composeView, composeView.getLayoutParams());
    }

    public static final Unit dialogContent(CancelListener onDismiss, ComposeView composeView, TextListener onSubmit,
            TwoFactorErrorMapper onValidate, Composer composer, int i) {
        // The group is skipped only when the low two bits of i equal 2 and the composer reports
        // that it may skip.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1870390521, i, -1, "com.veldefen.ui.two_factor_authentication.TwoFactorDialogBridge.show.<anonymous>.<anonymous> (TwoFactorDialogBridge.kt:27)");
            }
            // rememberComposableLambda keeps one body lambda for this call site across
            // recompositions.
            AppSurfaceKt.AppSurface(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1141458947, true,
                    (Function2) (innerComposer, changed) -> dialogBody(onDismiss, composeView, onSubmit, onValidate,
                            (Composer) innerComposer, (Integer) changed),
                    composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit dialogBody(CancelListener onDismiss, ComposeView composeView, TextListener onSubmit,
            TwoFactorErrorMapper onValidate, Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1141458947, i, -1, "com.veldefen.ui.two_factor_authentication.TwoFactorDialogBridge.show.<anonymous>.<anonymous>.<anonymous> (TwoFactorDialogBridge.kt:28)");
            }
            // Each callback is cached in the composer's remembered slots. It is rebuilt only on
            // first composition (empty slot) or when one of its captured inputs changes instance.
            // The three rememberedValue reads must stay in this order, because slots are matched
            // by position.
            boolean dismissChanged = composer.changedInstance(onDismiss) | composer.changedInstance(composeView);
            Object dismissValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (dismissChanged || dismissValue == companion.getEmpty()) {
                dismissValue = (Function0) () -> dismissDialog(onDismiss, composeView);
                composer.updateRememberedValue(dismissValue);
            }
            Function0 dismissAction = (Function0) dismissValue;
            boolean submitChanged = composer.changedInstance(onSubmit) | composer.changedInstance(composeView);
            Object submitValue = composer.rememberedValue();
            if (submitChanged || submitValue == companion.getEmpty()) {
                submitValue = (Function1) code -> submitCode(onSubmit, composeView, (String) code);
                composer.updateRememberedValue(submitValue);
            }
            Function1 submitAction = (Function1) submitValue;
            // The validation lambda captures only onValidate, so composeView is left out of its
            // change check.
            boolean validateChanged = composer.changedInstance(onValidate);
            Object validateValue = composer.rememberedValue();
            if (validateChanged || validateValue == companion.getEmpty()) {
                validateValue = (Function1) code -> validateCode(onValidate, (String) code);
                composer.updateRememberedValue(validateValue);
            }
            TwoFactorConfirmationDialogKt.TwoFactorConfirmationDialog(dismissAction, submitAction, (Function1) validateValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public static final Unit dismissDialog(CancelListener listener, ComposeView composeView) {
        // onCancel runs before the view is removed from its parent.
        listener.onCancel();
        ViewParent parent = composeView.getParent();
        // When the view has no ViewGroup parent, for example after an earlier removal, the
        // listener still runs and nothing is removed.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(composeView);
        }
        return Unit.INSTANCE;
    }

    public static final Unit submitCode(TextListener textListener, ComposeView composeView, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The entered code reaches onText before the view is removed.
        textListener.onText(it);
        ViewParent parent = composeView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(composeView);
        }
        return Unit.INSTANCE;
    }

    public static final TwoFactorConfirmationError validateCode(TwoFactorErrorMapper twoFactorErrorMapper, String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Only maps the code: whatever the mapper returns goes straight back to the dialog, and
        // the view stays attached.
        return twoFactorErrorMapper.map(code);
    }
}
