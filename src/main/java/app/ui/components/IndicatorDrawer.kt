package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a single pager indicator dot in the current animated color.
 */
class IndicatorDrawer(
    private val radius: Float,
    private val colorState: State<Color>,
) : (DrawScope) -> Unit {
    /**
     * Reads the color during drawing, so each animation frame only redraws; the circle is centered
     * by default.
     */
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(
            color = colorState.value,
            radius = radius
        )
    }
}
