package app.priceplan2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c1.a_2
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.TierColor
import app.plans.PlanComponents
import j0.d8_2
import j0.q0_2
import o2.i_2

/**
 * Draws a price plan tile.
 */
internal class PricePlanItemComposable(private val pricePlan: PricePlanTileViewState) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = e_2.f(f_2.h(Modifier), 16f),
            verticalArrangement = y.e_2.c,
            horizontalAlignment = a_2.a_3.m
        ) {
            PlanComponents.PricePlanIcon(
                pricePlan = pricePlan.pricePlan,
                modifier = f_2.p(Modifier, 24f)
            )
            // Title and final fee share the tier colour, while the struck-through standard fee
            // uses a separate theme colour.
            Text(
                text = pricePlan.pricePlan.title,
                color = TierColor(tier = pricePlan.pricePlan.tier),
                style = d8_2.b.current.e
            )
            Column(
                modifier = f_2.w(y.s_2.b(f_2.h(Modifier), 1f), a_2.a_3.l, 2),
                verticalArrangement = y.e_2.d,
                horizontalAlignment = a_2.a_3.m,
            ) {
                val standardFee = pricePlan.standardFee
                val discountedFee = pricePlan.discountedFee
                // the standard fee is shown struck through only when a discounted fee exists
                val discountedFeeText = discountedFee?.let { standardFee }
                // With no discount, only the final fee below is drawn. With a discount, the
                // standard fee appears struck through above the discounted one.
                if (discountedFeeText != null) Text(
                    text = discountedFeeText,
                    color = q0_2.a_5.current.i(),
                    style = d8_2.b.current.g,
                    textDecoration = i_2.d
                )
                // Always drawn: the discounted fee when present, else the standard fee, so exactly
                // one price appears without strikethrough.
                Text(
                    text = discountedFee ?: standardFee,
                    color = TierColor(tier = pricePlan.pricePlan.tier),
                    style = d8_2.b.current.g
                )
            }
        }
    }
}
