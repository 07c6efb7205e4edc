/*
 * Holds a required access level and onboarding route, plus an optional dropzone step and an
 * optional allAccountsClosureRequestedAt string.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.AccessLevel
import app.model.OnboardingStep

@JsonClass(generateAdapter = true)
data class PostSignInRoute(
    val access: AccessLevel,
    val route: OnboardingStep,
    val dropzone: OnboardingStep?,
    val allAccountsClosureRequestedAt: String?,
)
