/*
 * Sends SettingsEvent.Acknowledge to the settings view model, which then signs out.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings

internal class DismissAction(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(SettingsEvent.Acknowledge)
    }
}
