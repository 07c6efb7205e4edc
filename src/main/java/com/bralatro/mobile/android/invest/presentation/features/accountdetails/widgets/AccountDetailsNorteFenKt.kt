/*
 * Renders an account's widgets from the view model state, and turns screen resumes and widget
 * dismissals into events for the view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import nortefen.ui.NorteFen

@Composable
internal fun AccountDetailsNorteFen(modifier: Modifier = Modifier, accountId: String, model: AccountDetailsNorteFenViewModel = hiltViewModel(), openDestination: (String) -> Unit) {

    val state by model.getUiState().collectAsStateWithLifecycle()

    // The onResume callback sends a load event for this account, so the widget list can be fetched
    // again each time it fires.
    LocalLifecycleObserver(accountId, onResume = {
        model.setEvent(AccountDetailsNorteFenEvent.LoadAccountDetailsNorteFen(accountId))
    })

    // Nothing is drawn while the list is empty, which includes the time before the first load
    // succeeds.
    if (state.widgets.isNotEmpty()) {
        NorteFen(modifier = modifier,
            widgets = state.widgets,
            openDestination = openDestination,
            dismissWidget = { widgetName ->
                model.setEvent(AccountDetailsNorteFenEvent.DismissAccountDetailsPrileLin(accountId, widgetName))
            }
        )
    }

}
