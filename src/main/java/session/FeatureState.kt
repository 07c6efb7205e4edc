/*
 * Pairs a feature flag with its stored override, null when unset.
 */
package session

data class FeatureState(
    val feature: FeatureFlag,
    val isEnable: Boolean?
)
