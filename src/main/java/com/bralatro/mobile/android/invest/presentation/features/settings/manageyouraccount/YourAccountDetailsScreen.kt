/*
 * Drives the account-details settings screen from a Hilt-provided view model's UI state. A top bar
 * and one of three bodies are shown, chosen by the current state. In the Data state, each
 * AccountSummary becomes a padded, rounded card in a lazy list. The card's inner layout comes from
 * AccountSummaryCardContent.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount

import invest.account.AccountSummary
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import app.ui.components.Card as AppCard
import app.ui.components.AppScaffold
import app.ui.components.LoadingContent
import app.ui.components.SmallTopBar
import app.ui.components.TitleAndSubtitle
import app.ui.components.cardCornerRadius as appCardCornerRadius

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun YourAccountDetailsScreen(
    onBackClick: () -> Unit = {},
) {
    val viewModel: YourAccountDetailsViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates are not collected while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()


    // The topBar lambda's parameter is passed on as the bar's scroll behavior, and the body is
    // recomposed whenever state changes; Error shows only a subtitle using the shared
    // loading-error string.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SmallTopBar(
                title = stringResource(R.string.settings_your_account_details),
                navigateUp = onBackClick,
                scrollBehavior = it,
            )
        },
        content = {
            when (val value = state){
                is YourAccountDetailsViewState.Loading -> LoadingContent()
                is YourAccountDetailsViewState.Data -> AccountSummaryList(value.accountsSummary)
                is YourAccountDetailsViewState.Error -> TitleAndSubtitle(
                    modifier = Modifier.fillMaxSize(),
                    subtitle = stringResource(R.string.faq_loading_error)
                )
            }

        }
    )
}

// Label on the left, selectable value on the right
@Composable
fun AccountDetailRow(modifier: Modifier = Modifier, label: String, value: String) {
    // SpaceBetween pins the label to the start and the value to the end; Top alignment keeps the
    // label level with the value's first line when the value wraps.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            color = contentColorFor(MaterialTheme.colors.primary),
            style = MaterialTheme.typography.body2
        )
        // Only the value sits in a SelectionContainer, so users can select and copy it but not the
        // label.
        SelectionContainer {
            Text(text = value)
        }
    }
}

@Composable
fun AccountSummaryCard(summary: AccountSummary) {
    // The bottom padding separates consecutive cards in the list, and the corner radius comes from
    // the app-wide card radius.
    AppCard(
        modifier = Modifier.padding(bottom = 16.dp),
        shape = RoundedCornerShape(appCardCornerRadius())
    ) {
        AccountSummaryCardContent(summary)
    }
}

@Composable
fun AccountSummaryList(accounts: List<AccountSummary>) {
    LazyColumn(
        contentPadding = PaddingValues(16.dp)
    ) {
        // No key is given, so items are tracked by position; an empty list shows nothing but the
        // 16dp content padding.
        items(accounts) { account ->
            AccountSummaryCard(account)
        }
    }
}
