/*
 * Lays out the visible content of one watchlist row: a surface card clipped to a shape chosen from
 * the row's list position, holding a 40dp logo beside a two-line text block. The top line pairs
 * the product name with its ticker symbol. The bottom line holds the ticker-and-exchange label,
 * and the price change summary is pushed to the far end.
 */
package app.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.companylogo.BrandLogo
import app.ui.components.ListPosition
import app.ui.components.TickerWithExchange
import app.ui.components.profitLossSummary
import invest.product.AssetClass
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.toShape

@Composable
internal fun WatchlistRowContent(
    it: Shape,
    style: ListPosition,
    product: WatchlistProductViewState,
) {
    // Padding comes before clip and background, so the 16dp start inset stays outside the clipped
    // surface and shows the parent behind it.
    Column(
        modifier = Modifier
            .padding(start = 16.dp)
            .clip(style.toShape())
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        ) {
            // The fixed 40x40dp logo is offset 4dp below the row's top padding, and its tier comes
            // from the product's minimum price plan.
            BrandLogo(
                tickerSymbol = product.tickerSymbol,
                exchange = product.exchange,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .height(40.dp)
                    .width(40.dp),
                tier = product.minPricePlanTier,
            )
            // This block is centred vertically against the logo, so a short two-line block sits at
            // mid-height beside it.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A weight of 1 with fill gives the name all the width left after the ticker
                    // is measured. A long name therefore wraps instead of squeezing out the
                    // ticker.
                    Text(
                        text = product.name,
                        modifier = Modifier.weight(1f, fill = true),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The ticker is limited to one line with an ellipsis and aligned to the top,
                    // so it stays beside the first line when the name wraps.
                    Text(
                        text = product.tickerSymbol,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .align(Alignment.Top),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                ) {
                    // Funds get no ticker and exchange label, but the spacer below still pushes
                    // the profit and loss summary to the end of the row.
                    if (product.assetClass != AssetClass.FUND)
                        TickerWithExchange(currencyTickerKey = product.currencyTickerKey, exchange = product.exchange, style = MaterialTheme.typography.bodySmall)
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    // Shows priceDifference and percentageDifference from the view state exactly
                    // as given.
                    profitLossSummary(profit = product.priceDifference, percentageChange = product.percentageDifference)
                }
            }
        }
    }
}
