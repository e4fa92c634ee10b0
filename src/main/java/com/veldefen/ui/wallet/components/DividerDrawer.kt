/*
 * Supplies the per-row border for the asset list as a reusable function object. Each instance
 * holds one color and, when invoked with a DrawScope, draws 1dp vertical lines on the left and
 * right edges of that scope, with no top or bottom line.
 */
package com.veldefen.ui.wallet.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

// Draws the left and right border lines behind an asset row
class DividerDrawer(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The 1dp stroke is converted to pixels using the scope's density, and each line is offset
        // by half of it, which keeps the whole stroke inside the row's bounds.
        val strokeWidth = with(drawScope) { Dp(1f).toPx() }
            val halfStroke = strokeWidth / 2

            // Left
            drawScope.drawLine(
                color = color,
                start = Offset(halfStroke, 0f),
                end = Offset(halfStroke, drawScope.size.height),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Square
            )

            // Right
            drawScope.drawLine(
                color = color,
                start = Offset(drawScope.size.width - halfStroke, 0f),
                end = Offset(drawScope.size.width - halfStroke, drawScope.size.height),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Square
            )

    }

}
