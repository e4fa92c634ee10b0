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

/**
 * The same for a lambda with a receiver scope (RowScope, LazyItemScope, ...). A composable lambda
 * object is a Function2 and a Function3 at once, and Kotlin's cast to a function type takes the
 * first arity it finds (2), so the cast goes through an unchecked generic one.
 */
@Composable
fun <S> ComposableContent(lambda: Function3<*, *, *, *>, scope: S) {
    uncheckedCast<Function3<S, Composer, Int, Any?>>(lambda).invoke(scope, currentComposer, 0)
}

@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T
