/*
 * Two suspend shorthands that each build an action around the view model and invoke it at once.
 */
package com.bralatro.mobile.android.invest.presentation.features.tracking

import app.tracking.AcceptAllConsentAction
import app.tracking.FetchAppConfiguration

internal suspend fun TrackingPreferencesViewModel.fetchAppConfiguration() = FetchAppConfiguration(this)()

internal suspend fun TrackingPreferencesViewModel.acceptAllConsentAction() = AcceptAllConsentAction(this)()
