/*
 * Supplies a Coil request tweak that uses the same feature-placeholder drawable both while an
 * image loads and when it fails.
 */
package app.plans

import coil.request.ImageRequest
import com.bralatro.mobile.android.invest.R

object PlaceholderConfig : (ImageRequest.Builder) -> ImageRequest.Builder {
    override fun invoke(builder: ImageRequest.Builder) = builder.apply {
        placeholder(R.drawable.ic_plan_feature_placeholder)
        error(R.drawable.ic_plan_feature_placeholder)
    }
}
