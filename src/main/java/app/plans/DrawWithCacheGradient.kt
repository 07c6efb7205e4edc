package app.plans

import e1.e_2
import e1.f_2
import h1.v_2

class DrawWithCacheGradient(
    private val brush: v_2
) : Function1<f_2, Any?> {
    public override fun invoke(cacheScope: f_2): Any? {
        // The wrapper object is rebuilt on every cache pass, and each one captures the same brush.
        val drawBehindGradient = DrawBehindGradient(brush)
        val drawOverlay = e_2(drawBehindGradient)
        return cacheScope.b(drawOverlay)
    }
}
