/*
 * Dismisses a widget from an account tab. It removes the widget from the view state at once, then
 * asks the tab data source to dismiss it. Only on success does it send a load event that refreshes
 * the tab.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import templates.TemplateKey
import accountdetails.tabs.AccountTab

class DismissAccountDetailsWidgetCoroutine(
    private val tabId: String,
    private val accountId: String,
    private val viewModel: AccountDetailsGenericTabViewModel,
    private val widgetName: String,
) {
    suspend fun invoke() {
        val tab = AccountTab(tabId, accountId)
        val tabWidgets = viewModel.uiState.value.widgets[tab]
        // Remove the dismissed widget from the tab right away
        viewModel.setState {
            // If the tab has no widget list yet, the tab is stored with an empty list.
            copy(widgets = widgets + (tab to (tabWidgets?.filter { it.id != widgetName } ?: emptyList())))
        }
        val result = viewModel.tabDataSource(TemplateKey.AccountTemplates(tab.accountId), tabId, widgetName)
        // Reload the tab once the dismissal went through
        if (result.isSuccess) {
            viewModel.setEvent(AccountDetailsTabEvent.LoadAccountDetailsTab(accountId, tabId))
        }
    }
}
