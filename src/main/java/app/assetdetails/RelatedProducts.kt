/*
 * Renders a card that lists related products, with one clickable row per product showing a brand
 * logo and name. Tapping a row passes that product's id to the callback. The rows sit in a plain
 * Column, so every item is composed at once rather than lazily.
 */
package app.assetdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.companylogo.BrandLogo
import invest.product.RelatedProduct
import app.ui.components.Card as ClickableCard

@Composable
fun RelatedProducts(
    modifier: Modifier = Modifier,
    relatedProducts: List<RelatedProduct>,
    openRelatedProduct: (String) -> Unit
) {
    ClickableCard(
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list still draws the card, just with no rows; rows keep the list's order.
            relatedProducts.forEach { relatedProduct ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { openRelatedProduct.invoke(relatedProduct.id) }
                        .padding(all = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The logo is looked up by ticker and exchange and fixed at 40 dp; the
                    // product's min price plan tier is passed through as tier.
                    BrandLogo(
                        tickerSymbol = relatedProduct.tickerSymbol,
                        exchange = relatedProduct.exchange,
                        modifier = Modifier.size(40.dp),
                        tier = relatedProduct.minPricePlanTier
                    )
                    // The 16 dp start padding separates the name from the logo, inside the row's
                    // own 16 dp padding.
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        text = relatedProduct.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
