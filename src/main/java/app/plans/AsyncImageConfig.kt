/*
 * Sets the plan's tier icon as both the placeholder and the error drawable of a Coil image
 * request, then returns the same builder for chaining.
 */
package app.plans

import app.priceplan.PricePlan
import coil.request.ImageRequest

class AsyncImageConfig(
    private val planHolder: PricePlan
) : Function1<ImageRequest.Builder, ImageRequest.Builder> {
    public override fun invoke(builder: ImageRequest.Builder): ImageRequest.Builder {
        builder.placeholder(planHolder.planId.iconResForTier())
        builder.error(planHolder.planId.iconResForTier())
        return builder
    }

}
