/*
 * Supplies the screen's effect, which is always the shared no-op.
 */
package velvato

object DowngradePricePlanEffectFactory : () -> DowngradePricePlanEffect {
    override fun invoke(): DowngradePricePlanEffect {
        return DowngradePricePlanEffect.NoOpEffect
    }
}
