package app.analytics

/** Names of tracked user events. */
enum class DiscoverEvent { CONFIRMATION, ERROR_SCREEN, INFORMATION, MESSAGE_OPENED }
