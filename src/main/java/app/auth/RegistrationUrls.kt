/*
 * Maps each onboarding step to the web page that hosts it, and builds the tax form address with
 * optional query parameters.
 */
package app.auth

import android.net.Uri
import app.model.OnboardingStep

object RegistrationUrls {

    fun routeUrl(route: OnboardingStep): String {
        return when (route) {
            // These three steps have no page and yield an empty string.
            OnboardingStep.DEFAULT,
            OnboardingStep.DROPZONE,
            OnboardingStep.CLOSED -> ""

            OnboardingStep.KYC -> "https://portal.example/mfe/registration/1.1/register/kyc"
            OnboardingStep.VERIFY_EMAIL -> "https://portal.example/mfe/registration/1.1/register/verify-email"
            OnboardingStep.PEP -> "https://portal.example/mfe/registration/1.1/register/pep"
            OnboardingStep.PENDING -> "https://portal.example/mfe/registration/1.1/register/processing"
            OnboardingStep.REJECTED -> "https://portal.example/mfe/registration/1.1/register/rejected"
            // MDS and WELCOME_MESSAGE open the same success page and differ only by the stage=mds
            // query.
            OnboardingStep.MDS -> "https://portal.example/mfe/registration/1.1/register/success?stage=mds"
            OnboardingStep.WELCOME_MESSAGE -> "https://portal.example/mfe/registration/1.1/register/success"

            OnboardingStep.FULL_REGISTRATION -> "https://portal.example/mfe/registration/1.1/register"
            OnboardingStep.FAST_TRACK_REGISTRATION -> "https://portal.example/fast-track"
        }
    }

    /**
     * Both arguments are optional, and null or blank values both leave their parameter out.
     */
    fun taxFormUrl(accountId: String? = null, scope: String? = null): String {
        val builder = Uri.parse(
            "https://portal.example/taxForm",
        ).buildUpon()

        accountId?.let { if (it.isNotBlank()) builder.appendQueryParameter("accountId", it) }
        scope?.let { if (it.isNotBlank()) builder.appendQueryParameter("scope", it) }
        // This parameter is always appended, so a call with no arguments gives the base address
        // plus skipCarousel=true.
        builder.appendQueryParameter("skipCarousel", "true");

        return builder.toString();
    }
}
