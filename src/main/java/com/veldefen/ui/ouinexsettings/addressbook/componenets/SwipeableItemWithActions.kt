/*
 * Uncovers swipe actions behind a list row. The actions sit at the row's end edge, and the content
 * Surface is painted over them and shifted by an animated offset. That offset runs from 0 to minus
 * the actions' measured width, in pixels. Two inputs drive the same Animatable: the isRevealed
 * flag through an effect, and the user's drag, which snaps during the gesture and animates to a
 * resting position on release.
 */
package com.veldefen.ui.ouinexsettings.addressbook.componenets

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import unnamed.AppTheme
import kotlin.math.roundToInt

/**
 * A list row whose content slides left, by a drag or when [isRevealed] is true, to uncover the
 * [actions] behind its end edge. A drag past half the actions' width opens it (onExpanded),
 * anything less closes it (onCollapsed).
 */
@Composable
fun SwipeableItemWithActions(
    isRevealed: Boolean,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    onExpanded: () -> Unit = {},
    onCollapsed: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // This is 0 until the actions are first measured. Until then the drag clamp is 0 to 0, so the
    // content cannot move.
    var actionsWidth by remember { mutableFloatStateOf(0f) }
    // Horizontal shift of the content in pixels; negative values move it left.
    val offset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()

    // The effect is keyed on both values so it reruns once the width is known. For example, if
    // isRevealed is true on first composition, it first animates to 0 (width 0), then reruns to
    // -120 once the actions measure 120 px.
    LaunchedEffect(isRevealed, actionsWidth) {
        offset.animateTo(if (isRevealed) -actionsWidth else 0f)
    }

    // IntrinsicSize.Min makes the box as tall as its tallest child, so fillMaxHeight gives the
    // actions the content's height.
    Box(modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        // The actions are declared before the Surface, so they are drawn underneath it.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .onSizeChanged { actionsWidth = it.width.toFloat() },
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
        // The Surface is painted in the background colour over the actions, hiding them while the
        // offset is 0.
        Surface(
            color = AppTheme.colors.background,
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .pointerInput(actionsWidth) {
                    // Each drag delta is applied without animation and clamped to the range from
                    // minus the width to 0. With width 200, an offset of -150 dragged by -80 gives
                    // -200. An offset of -10 dragged by +30 gives 0.
                    detectHorizontalDragGestures(
                        onHorizontalDrag = { _, dragAmount ->
                            scope.launch { offset.snapTo((offset.value + dragAmount).coerceIn(-actionsWidth, 0f)) }
                        },
                        onDragEnd = {
                            if (offset.value <= -actionsWidth / 2f) {
                                // Reached when the row is released at or past half the width. With
                                // width 200, any offset of -100 or less opens it, and -99 closes
                                // it.
                                scope.launch { offset.animateTo(-actionsWidth) }
                                // The callback runs right away, while the launched animation is
                                // still moving.
                                onExpanded()
                            } else {
                                scope.launch { offset.animateTo(0f) }
                                onCollapsed()
                            }
                        },
                    )
                },
        ) {
            // The content is drawn inside the sliding Surface, so it moves with the offset and
            // takes the drag gestures.
            content()
        }
    }
}
