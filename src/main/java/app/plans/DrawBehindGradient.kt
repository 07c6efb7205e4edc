/*
 * Paints one brush twice behind content: first a full-width band across the top, then an oval 1.2
 * times as wide as the area and centered on it.
 */
package app.plans

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindGradient(
    private val brush: Brush
) : Function1<DrawScope, Unit> {
    public override fun invoke(drawScope: DrawScope) {
        run {
            val size = drawScope.size
            // The band covers the top 1/1.8 of the height, so a 360 px tall area gets a 200 px
            // band.
            val height = drawScope.size.height / 1.8f

            drawScope.drawRect(
                brush,
                size = Size(size.width, height),
            )
        }
        run {
            val size2 = drawScope.size
            val expandedWidth = drawScope.size.width * 1.2f
            val height = size2.height
            val rectSize = Size(expandedWidth, height)

            // Top-left corner that centers the oval. A 100x200 area gives a 120x200 oval at (-10,
            // 0), which overhangs 10 px on each side.
            val alignCenter = drawScope.center - rectSize.center

            drawScope.drawOval(brush, alignCenter, rectSize)
        }
    }

}
