/*
 * Draws one product row with a logo, name, ticker and two price lines, and the whole row opens
 * that product's details by id when tapped. The ListPosition value chooses the shape the row is
 * clipped to. PriceInfo is drawn twice from the same priceInfo: once as TOP beside the name and
 * once as BOTTOM beside the ticker.
 */
package app.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.companylogo.BrandLogo
import app.discover2.DiscoverCategoryProduct
import app.price.PriceInfo
import invest.product.AssetClass as ProductType
import app.ui.components.ListPosition
import app.ui.components.TickerWithExchange
import app.ui.components.listPositionShape as listItemShape

@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    product: DiscoverCategoryProduct,
    itemPositionType: ListPosition,
    openAssetDetails: (assetId: String) -> Unit,
) {
    // clip comes before background so the fill follows the position shape. clickable comes before
    // padding so the whole padded area, not just the content, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(listItemShape(itemPositionType))
            .background(MaterialTheme.colors.onError)
            .clickable(role = Role.Button) { openAssetDetails(product.id) }
            .padding(16.dp)
    ) {
        // The logo is looked up by symbol and exchange and fixed at 40dp with a 4dp top offset.
        // minPricePlanTier is passed through as its tier.
        BrandLogo(
            product.symbol,
            product.exchange,
            Modifier
                .padding(top = 4.dp)
                .size(40.dp),
            tier = product.minPricePlanTier
        )

        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As the only weighted child, the name gets all the width left after the price is
                // measured, so a long name wraps instead of pushing the price out.
                Text(
                    text = product.name,
                    modifier = Modifier.weight(0.6f),
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                // align(Alignment.Top) overrides the row's centre alignment, pinning this price to
                // the top of the line.
                PriceInfo(
                    product.priceInfo,
                    Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.Top),
                    type = PriceInfoType.TOP
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Funds are shown without a ticker.
                if (product.assetClass != ProductType.FUND) {
                    // The key joins the currency symbol and the product symbol with no separator;
                    // for example, "$" and "ABC" give "$ABC".
                    TickerWithExchange(
                        currencyTickerKey = "${product.currency.symbol}${product.symbol}",
                        exchange = product.exchange,
                        style = MaterialTheme.typography.caption
                    )
                }
                // The spacer takes all free width, so the bottom price stays at the end even when
                // a fund shows no ticker.
                Spacer(Modifier.weight(1f))
                // Same priceInfo as the top line, drawn in its BOTTOM form and likewise pinned to
                // the top of its row.
                PriceInfo(
                    product.priceInfo,
                    Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.Top),
                    type = PriceInfoType.BOTTOM
                )
            }
        }
    }
}
