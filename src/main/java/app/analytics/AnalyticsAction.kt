package app.analytics

/** The action reported with a tracked event. */
enum class AnalyticsAction {
    TAPPED,
}
