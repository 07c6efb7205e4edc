/*
 * Logs a user in and returns their privacy choices wrapped in a Result. The manager's login call
 * yields the object from which a UserComponent entry point is obtained. That component then
 * supplies three things: the job scheduler for the token request, the API service that stores the
 * tokens and starts, and the sync manager whose session state feeds the login event. The first-run
 * flag and the tracker are touched only after the tokens are stored.
 */
package auth

import app.preferences.AppPreferences
import app.privacy.UserPrivacyPreferences
import app.retry.NetworkErrorRetryStrategy
import app.user.UserComponent
import app.user.UserComponentManager
import analytics.event.SuccessfulLoginEvent
import analytics.mparticle.MParticleTracker
import androidx.core.content.edit
import com.bralatro.mobile.android.invest.data.session.SessionTokensDTO
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import app.retry.withRetry

internal class LoginUseCase(
    private val userComponentProvider: UserComponentManager,
    private val preferences: AppPreferences,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val mParticleTracker: MParticleTracker
) {

    suspend fun login(username: String, password: String): Result<UserPrivacyPreferences> {
        return try {
            val userComponent = EntryPoints.get(
                userComponentProvider.login(username, password),
                UserComponent::class.java
            ) as UserComponent
            // Only the token request runs under the retry strategy; the component login above gets
            // a single attempt.
            val authenticationResponse = networkErrorRetryStrategy.withRetry {
                userComponent.getJobScheduler().getSessionTokens(username, password)
            }
            val tokens = SessionTokensDTO(authenticationResponse.accessToken, authenticationResponse.refreshToken)

            with(userComponent.getApiService()) {
                storeTokens(tokens)
                // keeps the new session alive in the background
                start()
            }

            // The flag defaults to true when absent, so false is written on the first successful
            // login only and left alone afterwards.
            if (preferences.preferences.getBoolean("is_first_app_run", true)) {
                preferences.preferences.edit {
                    putBoolean("is_first_app_run", false)
                }
            }

            // Tracking is switched on or off from the cookie answer before the login event is
            // logged.
            mParticleTracker.setTrackingEnabled(authenticationResponse.hasUserAgreedToPerformanceOrTargetingCookies)
            mParticleTracker.logEvent(
                SuccessfulLoginEvent(
                    env = userComponent.getSyncManager().sessionState.value.second?.env.orEmpty(),
                    personId = userComponent.getSyncManager().sessionState.value.second?.personId,
                )
            )

            return Result.success(
                UserPrivacyPreferences(
                    authenticationResponse.hasUserSetPrivacyPreferences,
                    authenticationResponse.hasUserAgreedToPerformanceOrTargetingCookies
                )
            )
        } catch (e: Exception) {
            // Any Exception from any step lands here, and work already done stays in place, such
            // as stored tokens or a started service.
            Result.failure(e)
        }
    }
}
