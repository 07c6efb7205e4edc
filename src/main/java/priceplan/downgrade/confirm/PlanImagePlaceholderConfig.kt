/*
 * Image request setup that shows the plan feature placeholder drawable while an image loads and
 * when loading fails.
 */
package priceplan.downgrade.confirm

import coil.request.ImageRequest
import com.bralatro.mobile.android.invest.R

val PlanImagePlaceholderConfig: ImageRequest.Builder.() -> ImageRequest.Builder = {
    placeholder(R.drawable.ic_plan_feature_placeholder)
    error(R.drawable.ic_plan_feature_placeholder)
}
