/*
 * Holds two shared Compose content lambdas for a pair of buttons. Each draws one Text with a label
 * string resource inside the button's RowScope. Each lambda field wraps a Function3 whose invoke
 * casts its three arguments and passes them to the matching static compose method. The getters
 * hand out the same shared lambdas.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonLabelSingletons {
	public static final ButtonLabelSingletons INSTANCE = new ButtonLabelSingletons();

	/**
	 * Keyed with -1140707092, the same key composeTextButtonLabel passes to traceEventStart, so
	 * trace events match this lambda.
	 */
	public static Function3 textButtonLambda = ComposableLambdaKt.composableLambdaInstance(
		-1140707092, false, new Function3() {
			@Override
			public Object invoke(Object given0, Object given1, Object given2) {
				return composeTextButtonLabel((RowScope)given0, (Composer)given1, (Integer)given2);
			}
		});

	/**
	 * Same wrapper for the filled button, keyed with 1883715033 to match the trace key in
	 * composeButtonLabel.
	 */
	public static Function3 buttonLambda = ComposableLambdaKt.composableLambdaInstance(
		1883715033, false, new Function3() {
			@Override
			public Object invoke(Object given0, Object given1, Object given2) {
				return composeButtonLabel((RowScope)given0, (Composer)given1, (Integer)given2);
			}
		});

	public final Function3 getTextButtonLambda() {
		return textButtonLambda;
	}

	public final Function3 getButtonLambda() {
		return buttonLambda;
	}

	/**
	 * When the masked change bits (0x11) equal 16 and the composer says it may skip, the group is
	 * skipped and the earlier text stays. Otherwise it resolves antiPhishingButtonLabel and emits
	 * a Text, wrapping this in trace start and end only while a trace runs. The remaining Text
	 * arguments are left at their empty values. It returns the shared UnitObject so the lambda
	 * yields a value.
	 */
	public static final UnitObject composeButtonLabel(final RowScope $this$Button, Composer $composer, final int $changed) {
		Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
		if(($changed & 0x11) == 16 && $composer.getSkipping()) {
			$composer.skipToGroupEnd();
		} else {
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt
					.traceEventStart(1883715033, $changed, -1, "com.veldefen.ui.two_factor_authentication.ComposableSingletons$AntiPhishingDialogKt.lambda$1883715033.<anonymous> (AntiPhishingDialog.kt:97)");
			}

			TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(StringRes.antiPhishingButtonLabel, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		return UnitObject.INSTANCE;
	}

	/**
	 * Same flow as composeButtonLabel, but it reads antiPhishingTextButtonLabel and traces under
	 * -1140707092.
	 */
	public static final UnitObject composeTextButtonLabel(final RowScope $this$TextButton, Composer $composer, final int $changed) {
		Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
		if(($changed & 0x11) == 16 && $composer.getSkipping()) {
			$composer.skipToGroupEnd();
		} else {
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt
					.traceEventStart(-1140707092, $changed, -1, "com.veldefen.ui.two_factor_authentication.ComposableSingletons$AntiPhishingDialogKt.lambda$-1140707092.<anonymous> (AntiPhishingDialog.kt:91)");
			}

			TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(StringRes.antiPhishingTextButtonLabel, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
			if(ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		return UnitObject.INSTANCE;
	}
}
