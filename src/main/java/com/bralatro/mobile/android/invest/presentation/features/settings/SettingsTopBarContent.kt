/*
 * Draws the price plan badge in the settings top bar only when the user name is non-blank and the
 * account is accessible, so a name of only spaces hides it. Reading both State values inside
 * composition makes the badge recompose when they change.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.priceplan.yourplan.YourPricePlanViewState
import settings.PricePlanBadge
import settings.SettingsViewState

class SettingsTopBarContent(
    private val settingsState: State<SettingsViewState>,
    private val topBarActions: State<YourPricePlanViewState>,
) {

    @Composable
    operator fun invoke(simpleTopAppBar: RowScope) {
        val viewState = settingsState.value
        if (viewState.userName.isBlank() || !viewState.isAccountAccessible) {
            return
        }

        PricePlanBadge(state = topBarActions.value)
    }
}
