/*
 * The only one-off effect the settings view model emits, after sign-out completes.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings

import app.presentation.core.ViewEffect

internal sealed class SettingsEffect : ViewEffect {
    object Acknowledge : SettingsEffect()
}
