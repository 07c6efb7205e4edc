package app.plans

/**
 * What the price plan screen hands back to a feature that opened it; an error carries the message
 * to show.
 */
sealed interface PricePlanFeatureResult {
    data class Error(val message: String) : PricePlanFeatureResult
}
