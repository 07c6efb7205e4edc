/*
 * Draws one line of a product's price in one of two forms. The TOP type shows the bold price in
 * the secondary colour. The BOTTOM type shows the formatted change with the percentage in
 * brackets.
 */
package app.price

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.discover.PriceInfoType
import app.discover2.DiscoverCategoryProductPrice
import presentation.util.format
import theme.negative
import theme.positive

/**
 * The price, or its change with the percentage coloured by direction; nothing until the price is
 * loaded.
 */
@Composable
fun PriceInfo(priceInfo: DiscoverCategoryProductPrice?, modifier: Modifier = Modifier, type: PriceInfoType) {
    // Nothing is composed while the price is null, so the slot stays empty.
    priceInfo ?: return
    when (type) {
        PriceInfoType.TOP -> Text(
            text = priceInfo.price,
            modifier = modifier,
            color = MaterialTheme.colors.secondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1,
        )
        PriceInfoType.BOTTOM -> {
            // The direction comes from the sign of the raw amount text, so " -1.20 " counts as
            // falling and takes the negative colour. A zero or unsigned amount shows in the
            // positive colour.
            val falling = priceInfo.priceDifference.amount.trim().startsWith("-")
            Text(
                text = "${priceInfo.priceDifference.format()} (${priceInfo.percentageDifference})",
                modifier = modifier,
                color = if (falling) MaterialTheme.colors.negative else MaterialTheme.colors.positive,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
