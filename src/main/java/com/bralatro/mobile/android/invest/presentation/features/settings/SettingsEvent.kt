/*
 * The only settings event; SettingsViewModel handles it by signing the user out.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings

import app.presentation.core.ViewEvent

internal sealed class SettingsEvent : ViewEvent {
    object Acknowledge : SettingsEvent()
}
