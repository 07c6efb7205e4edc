/*
 * Shows one account's holdings as a list of Compose cards. AccountHoldings gets the view model and
 * sends it an AccountChanged event whenever the account id changes. It then passes the collected
 * state to AccountHoldingsContent. That function shows one of four things: placeholder rows, an
 * error message, an empty-holdings badge, or one HoldingRow per position followed by a price
 * disclaimer. Each HoldingRow shows a logo, the name, the value, a share or unit count and
 * profit/loss, and passes the account and product ids to openAssetDetails when tapped.
 */
package app.invest.accountholdings

import androidx.annotation.PluralsRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material.MaterialTheme
import theme.body
import theme.cardBackground
import theme.textPrimary
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.presentation.core.ObserveLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel
import app.ui.components.listPositionShape
import app.ui.components.listItemPosition
import app.companylogo.BrandLogo
import app.ui.components.BadgedText
import app.ui.components.DisclaimerText
import app.ui.components.ListPosition
import app.ui.components.TitleAndSubtitle
import app.ui.components.disclaimerFor
import app.ui.components.profitLossSummary
import presentation.util.formatDecimal
import presentation.util.pluralIndex
import accountdetails.PositionViewState
import pricetype.getShortPriceTypeUpper
import pricetype.isPriceRealTime
import invest.product.AssetClass
import app.skeleton.repeatedRow

@Composable
fun AccountHoldings(accountId: String, openAssetDetails: (String, String) -> Unit) {
    val viewModel = hiltViewModel<AccountHoldingsViewModel>()
    ObserveLifecycle(viewModel)
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates reach the screen only while it is visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on accountId, the event is sent on first composition and again only when a different
    // id is passed in; recomposing with the same id does not resend it.
    LaunchedEffect(accountId) {
        viewModel.onEvent(AccountHoldingsEvent.AccountChanged(accountId))
    }
    // uiState must hold an AccountHoldingsViewState for this cast to succeed.
    AccountHoldingsContent(accountId, state as AccountHoldingsViewState, openAssetDetails)
}

@Composable
fun AccountHoldingsContent(
    accountId: String,
    state: AccountHoldingsViewState,
    openAssetDetails: (String, String) -> Unit,
) {
    // Loading is checked before positions, so any positions still in the state stay hidden while a
    // load runs.
    if (state.isLoading) {
        // Placeholder rows while the holdings load
        repeatedRow(Modifier.padding(horizontal = 16.dp), 3)
    } else {
        val positions = state.positionsViewState
        // A null list counts as a failed load and shows an error, while an empty list means the
        // account holds nothing; the two cases must stay distinct.
        if (positions == null) {
            TitleAndSubtitle(Modifier.fillMaxSize(), title = stringResource(id = R.string.account_details_error_loading))
        } else if (positions.isEmpty()) {
            BadgedText(R.string.account_details_no_holdings)
        } else {
            // The index and the whole list go to listItemPosition, so each row gets the shape that
            // HoldingRow applies through listPositionShape.
            positions.forEachIndexed { i, position ->
                HoldingRow(Modifier, position, accountId, listItemPosition(i, positions), openAssetDetails)
                // The disclaimer appears once, right after the last row, and only when the state
                // has a price type; an empty list never gets here, so no disclaimer shows without
                // holdings.
                if (i == positions.lastIndex) {
                    state.priceType?.let {
                        DisclaimerText(Modifier.padding(start = 16.dp, top = 8.dp), disclaimerFor(it))
                    }
                }
            }
        }
    }
}

@Composable
fun HoldingRow(
    modifier: Modifier,
    position: PositionViewState,
    accountId: String,
    listPosition: ListPosition,
    openAssetDetails: (String, String) -> Unit,
) {
    // Resources are read here because getQuantityString builds the plural count below.
    val resources = LocalContext.current.resources

    // The row's shape depends on its place in the list
    val modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 0.dp)
        .clip(listPositionShape(listPosition))
        .background(MaterialTheme.colors.cardBackground)
        .clickable { openAssetDetails(accountId, position.product.id) }
    val product = position.product

    // Clip comes before background and clickable in the chain, so the card colour and the click
    // ripple both stay inside the list-position shape; the local modifier shadows the parameter.
    Box(modifier) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            BrandLogo(
                product.tickerSymbol,
                product.exchange,
                Modifier.align(Alignment.CenterVertically).height(40.dp).width(40.dp),
                product.minPricePlanTier
            )

            Column(Modifier.padding(start = 16.dp)) {
                Row(Modifier.fillMaxWidth()) {
                    // The name takes the remaining width through weight, so the single-line value
                    // beside it keeps its natural width and a long name wraps instead.
                    Text(
                        product.name,
                        Modifier.weight(1f),
                        color = MaterialTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body,
                    )
                    // A null value is shown as an empty string, so the layout keeps its shape.
                    Text(
                        position.value.orEmpty(),
                        Modifier.wrapContentWidth(Alignment.End).padding(start = 4.dp),
                        color = MaterialTheme.colors.textPrimary,
                        maxLines = 1,
                        style = MaterialTheme.typography.body,
                    )
                }

                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Funds are counted in units and every other asset class in shares.
                    @PluralsRes val assetPlural =
                        when (product.assetClass) {
                            AssetClass.FUND -> R.plurals.plural_units
                            else -> R.plurals.plural_shares
                        }
                    val holding = position.numShares
                    // pluralIndex picks the plural form, and formatDecimal supplies the number
                    // placed into that string.
                    val shareCount = resources.getQuantityString(
                        assetPlural,
                        holding.pluralIndex(),
                        holding.formatDecimal()
                    )
                    // When the price is not real-time, the short upper-case price type and a
                    // bullet come first, as in "TYPE  •  count"; real-time prices show only the
                    // count.
                    val subtitle = buildString {
                        if (!product.isPriceRealTime()) {
                            append("${product.getShortPriceTypeUpper()}  \u2022  ")
                        }
                        append(shareCount)
                    }
                    Text(
                        subtitle,
                        Modifier.weight(1f).wrapContentWidth(Alignment.Start),
                        color = MaterialTheme.colors.textPrimary,
                        style = MaterialTheme.typography.caption,
                    )
                    // Profit and percentage change sit at the end of the row, 4 dp from the
                    // subtitle, which takes the remaining width.
                    profitLossSummary(
                        Modifier.wrapContentWidth(Alignment.End).padding(start = 4.dp),
                        position.profit,
                        position.percentageChange
                    )
                }
            }
        }
    }
}
