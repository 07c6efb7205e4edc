package app.plans

import app.priceplan.PricePlan

class AsyncImageConfig(
    private val planHolder: PricePlan
) : Function1<s6.g_2.a_2, s6.g_2.a_2> {
    public override fun invoke(builder: s6.g_2.a_2): s6.g_2.a_2 {
        // Both calls get the same tier icon; a planId ordinal outside 0..2 throws.
        builder.d(planHolder.planId.iconResForTier())
        builder.c(planHolder.planId.iconResForTier())
        return builder
    }

}
