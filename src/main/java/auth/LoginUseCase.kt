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
import com.google.android.gms.internal.measurement.z6_2
import kotlinx.coroutines.launch
import retry.withRetry

internal class LoginUseCase(
    private val userComponentProvider: UserComponentManager,
    private val preferences: AppPreferences,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val mParticleTracker: MParticleTracker
) {

    suspend fun login(username: String, password: String): Result<UserPrivacyPreferences> {
        return try {
            val userComponent = z6_2.h(
                UserComponent::class.java,
                userComponentProvider.login(username, password)
            ) as UserComponent
            // The token request is retried under networkErrorRetryStrategy; if it still fails, the
            // exception reaches the catch and login returns a failure.
            val authenticationResponse = networkErrorRetryStrategy.withRetry {
                userComponent.jobScheduler.getSessionTokens(username, password)
            }
            val tokens = SessionTokensDTO(authenticationResponse.accessToken, authenticationResponse.refreshToken)

            with(userComponent.apiService) {
                storeTokens(tokens)
                // keeps the new session alive in the background
                tokenRefreshJob = scope.launch { runTokenRefreshLoop() }
            }

            // A missing flag reads as true, so only the first successful login writes false; later
            // logins skip the write.
            if (preferences.preferences.getBoolean("is_first_app_run", true)) {
                preferences.preferences.edit {
                    putBoolean("is_first_app_run", false)
                }
            }

            // The tracking choice from the response is applied before the login event is logged.
            mParticleTracker.setTrackingEnabled(authenticationResponse.trackingEnabled)
            // With no session in the second slot, stsId falls back to an empty string while
            // clientId stays null.
            mParticleTracker.logEvent(
                SuccessfulLoginEvent(
                    stsId = userComponent.syncManager.sessionState.value.second?.stsId.orEmpty(),
                    clientId = userComponent.syncManager.sessionState.value.second?.clientId,
                )
            )

            return Result.success(
                UserPrivacyPreferences(
                    authenticationResponse.privacyConsent,
                    authenticationResponse.trackingEnabled
                )
            )
        } catch (e: Exception) {
            // Any exception from the steps above, even one raised after tokens are stored, is
            // returned as a failure instead of thrown.
            Result.failure(e)
        }
    }
}
