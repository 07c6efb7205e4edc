/*
 * Lays out one price plan tile as a centered, padded column: a 24 dp plan icon, the plan title
 * tinted by the plan's tier, then a fee block that fills the remaining height and sits its texts
 * at the bottom. All values come from the tile view state passed at construction, so each instance
 * draws exactly one plan.
 */
package app.priceplan2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import app.priceplan.tier
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.TierColor
import app.plans.PlanComponents
import androidx.compose.material.MaterialTheme
import theme.secondaryContent
import androidx.compose.ui.text.style.TextDecoration

/**
 * Draws a price plan tile.
 */
internal class PricePlanItemComposable(private val pricePlan: PricePlanTileViewState) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PlanComponents.PricePlanIcon(
                pricePlan = pricePlan.pricePlan,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = pricePlan.pricePlan.title,
                color = TierColor(tier = pricePlan.pricePlan.tier),
                style = MaterialTheme.typography.h5
            )
            // weight(1f) gives this block whatever height the outer column has left after the icon
            // and title, and wrapContentHeight(Alignment.Bottom) keeps the fees at the bottom of
            // that space; for example, a 300 dp tile loses 32 dp to padding, and if icon and title
            // take 60 dp the fee block gets 208 dp.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(Alignment.Bottom),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both fee texts come straight from the tile view state; which of them are shown
                // depends only on whether the discounted one is null.
                val standardFee = pricePlan.standardFeeText
                val discountedFee = pricePlan.discountedFeeText
                // the standard fee is shown struck through only when a discounted fee exists
                val discountedFeeText = discountedFee?.let { standardFee }
                if (discountedFeeText != null) Text(
                    text = discountedFeeText,
                    color = MaterialTheme.colors.secondaryContent,
                    style = MaterialTheme.typography.subtitle1,
                    textDecoration = TextDecoration.LineThrough
                )
                // The main price prefers the discounted fee: with standard "5.00" and discounted
                // "3.00" it shows "3.00" under a struck "5.00", and with no discount it shows
                // "5.00" alone.
                Text(
                    text = discountedFee ?: standardFee,
                    color = TierColor(tier = pricePlan.pricePlan.tier),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}
