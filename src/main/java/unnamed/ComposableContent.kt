package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * Runs a composable lambda that the Java ComposableSingletons keep as a plain function object, in
 * the current composition, the way compiled code calls a composable lambda parameter.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ComposableContent(lambda: Function2<*, *, *>) {
    (lambda as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

/** The same for a lambda with a receiver scope (RowScope, LazyItemScope, ...). */
@Suppress("UNCHECKED_CAST")
@Composable
fun <S> ComposableContent(lambda: Function3<*, *, *, *>, scope: S) {
    (lambda as Function3<S, Composer, Int, Any?>).invoke(scope, currentComposer, 0)
}
