/*
 * Onboarding stages, one value per stage, that Moshi serializes under their exact constant names,
 * such as VERIFY_EMAIL.
 */
package app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OnboardingStep {
  DEFAULT,
  DROPZONE,
  KYC,
  PENDING,
  PEP,
  REJECTED,
  VERIFY_EMAIL,
  WELCOME_MESSAGE,
  FULL_REGISTRATION,
  FAST_TRACK_REGISTRATION,
  MDS,
  CLOSED,
}
