package analytics

/** Screen names reported with a screen view. */
enum class ScreenName { PROFILE, FAQ, CASH_BALANCE }

/** Screen classes reported with a screen view. */
enum class ScreenClass { USER_PROFILE }

/** Journeys a screen view is reported under. */
enum class JourneyType { INBOX }

/** Screens named in analytics events. */
enum class AnalyticsScreen { HOME, FAQ_DETAIL }

/** Pages named in analytics events. */
enum class AnalyticsPage { FAQ_SUB_SECTION }

/** Event categories. */
enum class AnalyticsCategory { CONFIRMATION }
