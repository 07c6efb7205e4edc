/*
 * Builds the URL the onboarding flow opens for a given step. The base URL comes from the remote
 * configuration's dropzones map, keyed by the step's enum name, with routeUrl as the default. For
 * the email-verification and full-registration steps, a username decrypted from the shared
 * cipherHolder with this session's IV is appended as a query parameter.
 */
package accounts

import android.util.Base64
import app.auth.RegistrationUrls.routeUrl
import app.config.ConfigurationRepository
import app.model.OnboardingStep
import biometric.CryptoUtils
import biometric.IvParameters

class DropZoneUrlProvider(
    private val session: IvParameters,
    private val configurationRepository: ConfigurationRepository,
) {
    suspend fun getUrlForRoute(route: OnboardingStep): String {
        val config = configurationRepository.appConfiguration()
        // routeUrl is used both when the config fetch failed and when it succeeded but dropzones
        // is null or has no entry for the step.
        val baseUrl = if (config.isSuccess) {
            config.getOrThrow().dropzones?.get(route.name) ?: routeUrl(route)
        } else {
            routeUrl(route)
        }

        // The stored username is passed to the drop zone Base64-encoded (no line wrapping)
        return when (route) {
            // Only this step adds canOpenEmail=true, placed before the username parameter.
            OnboardingStep.VERIFY_EMAIL -> {
                "$baseUrl?canOpenEmail=true&username=${
                    String(
                        Base64.encode(
                            CryptoUtils.decrypt(CryptoUtils.cipherHolder, session.iv)
                                .toByteArray(Charsets.UTF_8),
                            Base64.NO_WRAP
                        ),
                        Charsets.UTF_8
                    )
                }"
            }
            // Carries the same encoded username as VERIFY_EMAIL but without canOpenEmail, so the
            // base URL is followed directly by the username parameter.
            OnboardingStep.FULL_REGISTRATION -> {
                "$baseUrl?username=${
                    String(
                        Base64.encode(
                            CryptoUtils.decrypt(CryptoUtils.cipherHolder, session.iv)
                                .toByteArray(Charsets.UTF_8),
                            Base64.NO_WRAP
                        ),
                        Charsets.UTF_8
                    )
                }"
            }
            else -> baseUrl
        }
    }
}
