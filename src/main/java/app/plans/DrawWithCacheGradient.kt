/*
 * Runs in a cache draw scope and builds the gradient painter once per cache pass. It returns a
 * draw result that runs that painter behind content on every draw.
 */
package app.plans

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawWithCacheGradient(
    private val brush: Brush
) : Function1<CacheDrawScope, Any?> {
    public override fun invoke(cacheScope: CacheDrawScope): Any? {
        val drawBehindGradient = DrawBehindGradient(brush)
        val drawOverlay: DrawScope.() -> Unit = { drawBehindGradient(this) }
        return cacheScope.onDrawBehind(drawOverlay)
    }
}
