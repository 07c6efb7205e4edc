package app.analytics

/** The screen area a tracked event comes from; reported as the event category. */
enum class AnalyticsTag {
    USER_PROFILE,
    FAQ,
    MOVE_CASH,
    INVEST_FUNDING,
    TRANSFERS,
}
