package analytics

/** Names of the screens tracked by name. */
enum class AnalyticsEventName {
    ONBOARDING_CAROUSEL,
}
