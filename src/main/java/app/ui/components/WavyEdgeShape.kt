/*
 * Clips content to a rectangle with rounded top corners plus a zigzag strip hanging below its
 * bottom edge. createOutline converts all four dp values to pixels, builds the rectangle and the
 * strip as separate paths, then unions them.
 */
package app.ui.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Rounded-top rectangle joined with a wavy strip along its bottom edge.
class WavyEdgeShape(
	val wavelength: Float,
	val amplitude: Float,
	val insetStart: Float,
	val insetEnd: Float,
) : Shape {
	override fun createOutline(
		size: Size,
		layoutDirection: LayoutDirection,
		density: Density
	): Outline {
		val path = Path().apply { reset() }
		val startRadius = density.run { insetStart.dp.toPx() }
		val endRadius = density.run { insetEnd.dp.toPx() }
		// Corners are given in the order top-left, top-right, bottom-right, bottom-left, so only
		// the top corners are rounded.
		val roundRect = RoundRect(
			size.toRect(),
			CornerRadius(startRadius, startRadius),
			CornerRadius(endRadius, endRadius),
			CornerRadius(0f, 0f),
			CornerRadius(0f, 0f),
		)
		val wavyPath = Path()
		val waveHeight = density.run { amplitude.dp.toPx() }
		val segmentWidth = density.run { wavelength.dp.toPx() }
		val abH = roundRect.bottom - roundRect.top
		wavyPath.moveTo(0f, abH + waveHeight)
		val abW = roundRect.right - roundRect.left
		// The segment count is floored: a width of 100 px with 30 px segments gives 3, and the
		// straight line below bridges the last 10 px.
		for (i in 0 until (abW / segmentWidth).toInt()) {
			// The control point equals the current point, so each segment is straight; with
			// amplitude 4 px and height 100 px, y runs 104, 108, 104, 108.
			wavyPath.relativeQuadraticTo(0f, 0f, segmentWidth, (if (i % 2 == 0) 1 else -1) * waveHeight)
		}
		wavyPath.lineTo(abW, abH)
		wavyPath.lineTo(0f, abH)
		val clipPath = Path()
		clipPath.addRoundRect(roundRect)
		path.op(wavyPath, clipPath, PathOperation.Union)
		path.close()
		return Outline.Generic(path)
	}
}
