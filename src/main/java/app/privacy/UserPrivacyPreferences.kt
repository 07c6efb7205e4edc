/*
 * Records whether privacy choices were made and whether performance or targeting cookies were
 * accepted.
 */
package app.privacy

data class UserPrivacyPreferences(
    val hasUserSetPrivacyPreferences: Boolean,
    val hasUserAgreedToPerformanceOrTargetingCookies: Boolean
)
