package pricing

import kotlinx.coroutines.flow.Flow
import session.FeatureFlagProvider

/** Which plan changes the app offers, from the feature flags. */
class PricePlanAnalytics(private val featureFlagProvider: FeatureFlagProvider) {
    /** Whether the premium plan can be taken now, rather than only registered interest in. */
    val isActivePlanReplacementEnabled: Flow<Boolean> get() = featureFlagProvider.premium
}
