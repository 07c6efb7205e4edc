/*
 * Reads and saves the user's cookie consent choices through the platform API and keeps the
 * tracker's consent in line with what the server accepted. submitPreferences turns each preference
 * title into a purpose code. It then picks an update call when a user session exists and a create
 * call when none does, and passes the preferences to the tracker only after the server succeeds.
 * getTrackingPreferences goes the other way, turning purpose codes back into titles and string
 * resources. trackingDetails joins the configured policy versions with those preferences.
 */
package app.cookies

import analytics.mparticle.MParticleTracker
import app.auth.PlatformApi
import app.config.ConfigurationRepository
import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import app.tracking2.TrackingPreferences
import app.tracking2.Tracking as TrackingState
import app.user.UserComponent
import app.user.UserSessionChecker
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.PrivacyPreferenceDTO
import com.bralatro.mobile.android.invest.data.api.model.PrivacyPreferencesRequestDTO

class TrackingPreferencesRepository(private val api: PlatformApi,
                                    private val store: MParticleTracker,
                                    private val availability: UserSessionChecker,
                                    private val dispatcher: NetworkErrorRetryStrategy,
                                    private val configService: ConfigurationRepository,
                                    private val apiProvider: () -> UserComponent?) {

    /**
     * Marks every default category as consented and sends them through the same path as a manual
     * submission.
     */
    suspend fun acceptAll(privacyPolicyVersion: String,
                          appTrackingPolicyVersion: String): Result<Unit> {
        return submitPreferences(appTrackingPolicyVersion,
                                 privacyPolicyVersion,
                                 CookieCategories.categories.map { it.withConsented(true) })
    }

    /**
     * Used only when no session exists, so it calls the injected api rather than the session
     * authenticator. Only 201 counts as success; any other code makes require throw, which
     * mapCatching turns into a failed Result.
     */
    private suspend fun createUserTrackingPreferences(dto: PrivacyPreferencesRequestDTO): Result<Unit> =
            runCatchingCancellable {
                withRetry(dispatcher) { api.updatePrivacyPreferences(dto) }
            }.mapCatching { resp -> require(resp.code() == 201) { "Unexpected response code" } }

    suspend fun getTrackingPreferences(): List<TrackingPreferences> {
        // Without a session the static defaults are returned and nothing is fetched.
        if (!availability.hasComponent()) return CookieCategories.categories

        // Throws instead of returning a Result; trackingDetails wraps this call so the exception
        // becomes a failure there.
        val api = apiProvider()?.authenticator ?: throw IllegalArgumentException("Unexpected API call")
        return api.getPrivacyPreferences()
            .privacyPreferences
            .mapNotNull {
                // Purposes not listed here map to null and are dropped by mapNotNull, so an
                // unknown purpose never reaches the list.
                val title = when (it.purpose) {
                    "FUNCTIONAL" -> "functional cookies"
                    "PERFORMANCE" -> "performance cookies"
                    "TARGETING" -> "targeting cookies"
                    "NECESSARY" -> "strictly necessary cookies"
                    else -> null
                }
                title?.let { title -> it.consented to title }
            }
            .map { (consented, title) ->
                val id = when (title) {
                    "strictly necessary cookies" -> R.string.strictly_necessary_cookies
                    "functional cookies" -> R.string.functional_tracking_cookies
                    "performance cookies" -> R.string.performance_tracking_cookies
                    "targeting cookies" -> R.string.targeting_tracking_cookies
                    else -> R.string.performance_tracking_cookies
                }
                // The title becomes the preference id, which submitPreferences maps back to a
                // purpose code.
                TrackingPreferences(title, id, consented)
            }
    }

    suspend fun submitPreferences(appTrackingPolicyVersion: String,
                                  privacyPolicyVersion: String,
                                  preferences: List<TrackingPreferences>): Result<Unit> {

        val dto = PrivacyPreferencesRequestDTO(privacyPolicyVersion = privacyPolicyVersion,
                                               appTrackingPolicyVersion = appTrackingPolicyVersion,
                                               privacyPreferences = preferences
                                                       .map {
                                                           // Any id not listed is sent as NECESSARY; for
                                                           // example, an id of "marketing" goes to the server
                                                           // as NECESSARY.
                                                           val purpose = when (it.id) {
                                                               "strictly necessary cookies" -> "NECESSARY"
                                                               "functional cookies" -> "FUNCTIONAL"
                                                               "performance cookies" -> "PERFORMANCE"
                                                               "targeting cookies" -> "TARGETING"
                                                               else -> "NECESSARY"
                                                           }
                                                           PrivacyPreferenceDTO(purpose = purpose, consented = it.consented)
                                                       })
        // The session check decides between update (expects 200) and create (expects 201).
        val result = if (availability.hasComponent()) {
            updateUserTrackingPreferences(dto)
        } else {
            createUserTrackingPreferences(dto)
        }

        // Consent is forwarded only on success, so a failed request leaves the tracker's earlier
        // consent in place.
        if (result.isSuccess) {
            store.updateConsent(preferences)
        }
        return result
    }

    /**
     * Requires the session's authenticator. If there is no component, the IllegalArgumentException
     * is caught and returned as a failed Result, and only 200 counts as success.
     */
    private suspend fun updateUserTrackingPreferences(dto: PrivacyPreferencesRequestDTO): Result<Unit> =
            runCatchingCancellable {
                val api = apiProvider()?.authenticator ?: throw IllegalArgumentException("Unexpected API call")
                withRetry(dispatcher) { api.updatePrivacyPreferences(dto) }
            }.mapCatching { resp -> require(resp.code() == 200) { "Unexpected response code" } }

    suspend fun trackingDetails(): Result<TrackingState> {
        // A configuration failure returns at once from the whole function, so preferences are not
        // fetched.
        val config = configService.appConfiguration().getOrElse { return Result.failure(it) }
        // Exceptions from getTrackingPreferences, including a missing authenticator, come back as
        // a failed Result.
        return runCatchingCancellable {
            TrackingState(config.privacyPolicy,
                          config.appTrackingPolicy,
                          getTrackingPreferences())
        }
    }
}
