/*
 * Provides one composable lambda, cached in spinnerContent under key 1178899535, that draws a
 * circular progress indicator centered in a 100 dp square. loadingSpinner emits the Box layout
 * node directly. It gathers the measure policy, composite key hash, composition locals and
 * materialized modifier, then opens a reusable node and creates or reuses it. It writes those
 * values into the node, emits the indicator as its child and closes the node.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Holds the UI components for the Loading Dialog
public final class LoadingDialogComposables {

    public static final LoadingDialogComposables INSTANCE = new LoadingDialogComposables();

    // UI component lambda to display the loading spinner
    public static Function2 spinnerContent =
            ComposableLambdaKt.composableLambdaInstance(
                    1178899535, false,
                    (Function2) (composer, changed) -> loadingSpinner((Composer) composer, (Integer) changed));

    public final Function2 getSpinnerContent() {
        return spinnerContent;
    }

    // Composable that builds a centered box with the circular spinner
    public static final Unit loadingSpinner(Composer composer, int i) {
        // Skip check on the changed flags: with i = 2 and a composer that is skipping, the group
        // is skipped and the earlier output is kept. With i = 0, 1 or 3 the body always runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing is optional and paired: traceEventStart here must be matched by traceEventEnd
        // after endNode, using the same key as spinnerContent.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1178899535,
                    i,
                    -1,
                    "com.veldefen.utils.ComposableSingletons$LoadingDialogKt.lambda$1178899535.<anonymous> (LoadingDialog.kt:14)");
        }

        // size sets width and height together, giving a 100 dp by 100 dp square.
        Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(100.0f));
        // Uses center alignment, and passes false so that incoming minimum constraints are not
        // handed on to the child.
        MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 constructor = companion.getConstructor();
        // A missing applier is reported through invalidApplier before any node is started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // startReusableNode opens the node group that endNode closes below; everything emitted
        // between them becomes the box's content.
        composer.startReusableNode();
        // On first composition a new node is built with the constructor; on recomposition the
        // existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        Updater.set_impl(nodeComposer, policy, companion.getSetMeasurePolicy());
        Updater.set_impl(nodeComposer, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
        // The key hash is written only on insertion or when it differs from the remembered value,
        // so an unchanged hash costs no setter call.
        if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), currentCompositeKeyHash)) {
            nodeComposer.updateRememberedValue(currentCompositeKeyHash);
            nodeComposer.apply(currentCompositeKeyHash, setCompositeKeyHash);
        }
        Updater.set_impl(nodeComposer, materializedModifier, companion.getSetModifier());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // Emitted before endNode, so the indicator becomes the box's child and is centered by the
        // measure policy.
        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
        composer.endNode();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
