/*
 * Shows an account's server-driven details. The account id from the navigation arguments becomes a
 * load event for the widgets view model. The screen shows a loader until widgets arrive, then
 * lists them, with each widget's destinations passed to the navigation callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package newaccountdetails

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.presentation.core.ObserveLifecycle
import app.ui.components.AppTopBar
import app.ui.components.LoadingIndicator
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel
import nortefen.NorteFenList
import templates.TemplateKey

/**
 * The restructured account details: the account's server-driven screen, for the account named by
 * the destination's "account_id" argument.
 */
@Composable
fun NewAccountDetailsScreen(onBackClick: () -> Unit, onNavigation: (String) -> Unit) {
    // The id is null when the screen is not hosted by a back-stack entry or the argument is
    // missing; the load then carries no template key.
    val accountId = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getString("account_id")
    val viewModel: UiTemplateViewModel = hiltViewModel()
    ObserveLifecycle(viewModel)
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the id, so the widgets load once per account and load again only if the id changes.
    LaunchedEffect(accountId) {
        viewModel.setEvent(
            UiTemplateEvent.LoadScreenWidgets(screenId = "accountDetails", request = accountId?.let { TemplateKey.AccountTemplates(it) })
        )
    }

    Scaffold(
        topBar = { AppTopBar(title = "", onNavigationClick = onBackClick) },
    ) { paddings ->
        val widgets = state.widgets
        // The loader also covers the case where loading has finished but no widget list was set.
        if (state.isLoading || widgets == null) {
            LoadingIndicator(Modifier.padding(paddings).fillMaxSize())
        } else {
            // verticalScroll is needed because NorteFenList lays out a plain Column, not a lazy
            // list.
            NorteFenList(
                modifier = Modifier.padding(paddings).verticalScroll(rememberScrollState()),
                widgets = widgets,
                onDestination = onNavigation,
            )
        }
    }
}
