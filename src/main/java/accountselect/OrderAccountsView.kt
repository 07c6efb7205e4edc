/*
 * Builds the Compose screen for choosing an account and wallet on an order ticket. showAccounts
 * picks a loading, error or list view from an AccountSelectorState. The list path runs
 * accountsList, then WalletListItem, then accountSection, which shows an account's status message
 * above one card per wallet. A wallet card is enabled only when its trade-direction check and the
 * account's eligibility both pass. It is marked selected when both the account id and the wallet
 * currency match. The AccountSelected callback is handed down unchanged to each row.
 */
package accountselect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.orderticket.OrderTicketText
import app.ui.components.Card as ClickableCard
import app.ui.components.LabelText
import app.ui.components.LoadingContent
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R
import androidx.compose.material.ContentAlpha
import invest.account.AccountType
import invest.account.Wallet
import wallet.currency
import presentation.util.AmountFormatter
import presentation.util.accountTypeLabel
import theme.errorTint
import trading.order.TradeDirection

@Composable
fun renderAccountRows(
    tradeDirection: TradeDirection,
    selected: AccountSelected?,
    viewState: AccountViewState,
    onSelected: (AccountSelected) -> Unit
) {
    // The index serves only to detect the last wallet for its bottom padding.
    viewState.wallets.forEachIndexed { index, walletViewState ->
        val selectedAccount = selected?.accountId
        val wallet = walletViewState.wallet
        // Both the account id and the wallet currency must match, so in an account with several
        // wallets only the one whose currency equals the selected currency is highlighted. When
        // selected is null, both comparisons are made against null.
        val accountSelected = viewState.id == selectedAccount &&
            selected?.walletCurrency == wallet.currency

        val isActive = when (tradeDirection) {
            // Buying needs a positive amount available to invest and isIsaOnCore exactly false, so
            // a null isIsaOnCore leaves the row inactive.
            TradeDirection.BUY -> wallet.availableToInvest.isPositive() && viewState.isIsaOnCore == false
            // Selling uses accountHoldProduct directly as the activity flag. requireNotNull throws
            // IllegalArgumentException when it is null, so a SELL state must carry a value.
            TradeDirection.SELL -> requireNotNull(viewState.accountHoldProduct)
        }
        // Comparing with true treats a null eligibility as not eligible.
        val isEnabled = isActive && viewState.isAccountEligible == true
        val textAlpha = if (isEnabled) ContentAlpha.high else ContentAlpha.disabled

        // The last wallet gets no bottom padding. With three wallets, indices 0 and 1 get 12dp and
        // index 2 gets 0dp.
        ClickableCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = if (index == viewState.wallets.size - 1) 0.dp else 12.dp
                ),
        ) {
            AccountRowContent(
                isSelectable = isEnabled,
                onAccountSelected = onSelected,
                viewState = viewState,
                wallet = wallet,
                alpha = textAlpha,
                isSelected = accountSelected,
                walletInfo = walletViewState
            )
        }
    }
}

@Composable
fun accountsList(tradeDirection: TradeDirection, viewState: AccountSelectorState, onSelected: (AccountSelected) -> Unit) {
    // Accounts are spaced 16dp apart inside the lazy list.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        for (account in viewState.accounts) {
            // Each item is added without a key, so items are identified by their position.
            item {
                WalletListItem(
                    tradeDirection = tradeDirection,
                    account = account,
                    viewState = viewState,
                    onSelected = onSelected,
                )
            }
        }
    }
    // The spacer has no size of its own, so it only adds 16dp of top padding below the list.
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
    )
}

@Composable
fun showLoadError(
    onRetry: () -> Unit,
) {
    Column {
        Column(
            modifier = Modifier
                .padding(start = 64.dp, top = 32.dp, end = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_error),
                null,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .width(40.dp)
                    .height(40.dp),
                tint = MaterialTheme.colorScheme.errorTint(),
            )

            Text(
                text = stringResource(R.string.accounts_error_loading),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )

            Text(
                text = stringResource(R.string.error_check_network_connection),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                style = TextStyle(textAlign = TextAlign.Center)
            )
        }

        // The 128dp top padding pushes the button well below the message. Its click calls onRetry,
        // which showAccounts supplies as dismiss.
        TextButton(
            text = stringResource(android.R.string.ok),
            onClick = onRetry,
            style = ButtonStyle.PRIMARY,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 128.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}

@Composable
fun accountStatusMessage(viewState: AccountViewState, tradeDirection: TradeDirection) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
    ) {
        LabelText(text = accountTypeLabel(viewState.type))
        // Branch order sets priority: eligibility is checked before direction. An ineligible ISA
        // account shows the ISA message, and any other ineligible account shows the generic one.
        // Only eligible accounts reach the buy and sell checks.
        val messageRes = when {
            viewState.isAccountEligible == false && viewState.type == AccountType.ISA ->
                R.string.order_ticket_isa_account_not_allowed
            viewState.isAccountEligible == false -> R.string.order_ticket_account_not_eligible
            tradeDirection == TradeDirection.BUY && viewState.isIsaOnCore == true ->
                R.string.order_ticket_isa_account_not_allowed
            // Because the check is != true, a null accountHoldProduct also shows the no-holdings
            // message.
            tradeDirection == TradeDirection.SELL && viewState.accountHoldProduct != true ->
                R.string.order_ticket_no_holdings
            else -> null
        }
        // A null result leaves only the account type label.
        if (messageRes != null) {
            OrderTicketText(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                text = stringResource(messageRes),
            )
        }
    }
}

@Composable
fun showAccounts(
    tradeDirection: TradeDirection,
    viewState: AccountSelectorState,
    dismiss: () -> Unit,
    onAccountSelected: (AccountSelected) -> Unit,
) {
    // Loading is checked first, so it wins even when errorLoadingAccounts is also set.
    when {
        viewState.isLoading -> {
            LoadingContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(256.dp),
            )
        }
        viewState.errorLoadingAccounts -> showLoadError(dismiss)
        else -> accountsList(tradeDirection, viewState, onAccountSelected)
    }
}

@Composable
fun accountSection(
    tradeDirection: TradeDirection,
    selected: AccountSelected?,
    viewState: AccountViewState,
    onSelected: (AccountSelected) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        accountStatusMessage(viewState = viewState, tradeDirection = tradeDirection)
        renderAccountRows(
            tradeDirection = tradeDirection,
            selected = selected,
            viewState = viewState,
            onSelected = onSelected
        )
    }
}

@Composable
fun cashAvailableText(walletIsAccountSelected: Boolean, account: Wallet, textAlpha: Float) {
    Text(
        text = stringResource(
            R.string.order_ticket_account_cash_available,
            AmountFormatter.format(account.availableToInvest, null),
        ),
        color = if (walletIsAccountSelected) {
            MaterialTheme.colorScheme.primary
        } else {
            contentColorFor(MaterialTheme.colorScheme.background)
        }.copy(alpha = textAlpha),
        style = MaterialTheme.typography.bodyMedium
    )
}

/** One account of the list: its status message and a row per wallet. */
@Composable
fun WalletListItem(
    tradeDirection: TradeDirection,
    account: AccountViewState,
    viewState: AccountSelectorState,
    onSelected: (AccountSelected) -> Unit,
) {
    // The selected value comes from the shared selector state, so every account compares against
    // the same AccountSelected.
    accountSection(tradeDirection, viewState.selectedAccount, account, onSelected)
}
