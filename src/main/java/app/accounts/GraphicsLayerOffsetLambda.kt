/*
 * Shifts a graphics layer up by half the height SizeProvider reports; for example, 80 gives a
 * translationY of -40.
 */
package app.accounts

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerOffsetLambda(private val sizeProvider:  SizeProvider) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
      graphicsLayerScope.translationY = -sizeProvider.height() / 2f
    }
}
