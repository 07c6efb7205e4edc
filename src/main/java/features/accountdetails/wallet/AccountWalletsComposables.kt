/*
 * Shows an account's cash balance on a clickable card, with a row of wallet balances below it.
 * WalletOverview ties the card to AccountWalletsViewModel: it sends the account id as a view
 * event, collects the resulting view state and passes it down. WalletCard renders that state and
 * only shows WalletRow when the state reports more than one wallet. WalletRow lays out one
 * WalletItem per wallet, and each item shows the available amount and its currency code.
 */
package features.accountdetails.wallet

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel
import invest.account.Wallet
import icons.walletIcon
import presentation.util.AmountFormatter
import app.presentation.core.ObserveLifecycle as ObserveViewModel
import app.ui.components.Card as ClickableCard
import app.ui.components.PainterImage
import app.skeleton.blankText
import app.skeleton.shimmer
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor

/**
 * Binds the wallet card to its view model; a click reports the current accountId to openWallets
 * rather than a value kept in the state.
 */
@Composable
fun WalletOverview(
    modifier: Modifier = Modifier,
    accountId: String,
    openWallets: (String) -> Unit,
    // Hilt-provided view model, handed to the shared view model observer once created
    model: AccountWalletsViewModel = hiltViewModel<AccountWalletsViewModel>().also { ObserveViewModel(it) }
) {
    // Keyed on accountId, so the event is sent on first composition and again each time a
    // different id is passed, for example when switching from account A to B. Passing the same id
    // again does not resend it.
    LaunchedEffect(accountId) {
        model.setEvent(AccountChangedViewEvent(accountId))
    }
    // Collection follows the lifecycle, so the card stops taking state updates while the screen is
    // below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    WalletCard(
        modifier = modifier,
        state = state,
        onClick = {
            openWallets(accountId)
        }
    )
}

/**
 * Stateless and driven only by its arguments, so it can be shown with any AccountWalletsViewState.
 */
@Composable
fun WalletCard(
    modifier: Modifier = Modifier,
    state: AccountWalletsViewState,
    onClick: () -> Unit
) {
    ClickableCard(
        modifier = modifier,
        onClick = onClick
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PainterImage(
                    modifier = Modifier.padding(all = 16.dp),
                    painter = painterResource(id = R.drawable.ic_wallet)
                )
                // While isLoading is true, the cash text is covered by the shimmer placeholder
                // instead of being hidden.
                Text(
                    modifier = Modifier.shimmer(state.isLoading),
                    text = state.accountCash,
                    color = contentColorFor(MaterialTheme.colorScheme.background),
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            // Accounts with a single wallet show only the cash line, with no wallet row.
            if (state.hasMultipleWallets) {
                WalletRow(state.wallets)
            }
        }
    }
}

/**
 * Uses the wallet's availableToInvest amount for both lines: the formatted value on top and its
 * ISO currency code inserted into the description string below it.
 */
@Composable
fun WalletItem(wallet: Wallet) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = walletIcon(wallet)),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.padding(start = 10.dp)) {
            // The second argument to the formatter is passed as null.
            Text(
                text = AmountFormatter.format(wallet.availableToInvest, null),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(
                    id = R.string.account_details_wallet_description,
                    wallet.availableToInvest.currency.currencyCode
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Scrolls horizontally, keeping 16dp of padding at each end and below the row, with 24dp between
 * items.
 */
@Composable
fun WalletRow(wallets: List<Wallet>) {
    LazyRow(
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each wallet becomes a separate lazy item with no key, so items are identified by their
        // position in the list.
        for (wallet in wallets) {
            item {
                WalletItem(wallet)
            }
        }
    }
}
