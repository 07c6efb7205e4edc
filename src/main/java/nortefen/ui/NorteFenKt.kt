/*
 * Renders one PrileLin as a tappable list row and reads its display values from named properties.
 * RenderPrileLin builds the clipped, surface-coloured, clickable container, then picks one of two
 * layouts by whether the footer has text. Both layouts show the logo, label and value. They then
 * call the find helpers at the bottom and show either a ProfitLossCard or a price caption, never
 * both. The helpers look up properties by fixed names, so which widgets appear depends only on
 * which of those names are present.
 */
package nortefen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.ui.components.toShape as itemShape
import app.companylogo.CompanyLogo
import app.ui.components.ListPosition
import app.ui.components.ProfitLossCard
import components.StyledText
import links.canOpenLink

@Composable
fun RenderPrileLin(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    itemPositionType: ListPosition,
    openDestination: (String) -> Unit
) {
    // Clip comes before background and clickable, so the surface colour and the press feedback
    // both stay inside the shape chosen by the list position. The row is clickable only when
    // canOpenLink accepts the url, and a null url is passed on as an empty string.
    val clickableModifier = modifier
        .clip(itemPositionType.itemShape())
        .background(color = MaterialTheme.colors.surface)
        .clickable(
            enabled = canOpenLink(prileLin.url),
            onClick = { openDestination(prileLin.url ?: "") }
        )

    Column(modifier = clickableModifier) {
        // A null, empty or whitespace-only footer selects the single-row compact layout. Any
        // footer text selects the two-row layout, whose second row holds that footer.
        if (prileLin.footer.isNullOrBlank()) {
            RenderCompactWidget(prileLin = prileLin)
        } else {
            RenderPriceWidget(prileLin = prileLin)
        }
    }
}

@Composable
fun RenderPriceWidget(prileLin: PrileLin) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The 4 dp top padding is applied inside the 40 dp size, so the logo is drawn in a 40 by
        // 36 dp area shifted down slightly.
        CompanyLogo(
            modifier = Modifier
                .height(40.dp)
                .width(40.dp)
                .padding(top = 4.dp),
            logoUrl = prileLin.iconUrl ?: "",
            overlayUrl = prileLin.iconOverlayUrl
        )
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted label is measured after the value, so the value keeps its width on
                // one line and ellipsizes only when space runs out, while the label takes what is
                // left.
                Text(
                    text = prileLin.label ?: "",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = prileLin.value ?: "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.Top),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val price = findPrice(prileLin)
                val profitLossAmount = findProfitLossAmount(prileLin)
                // The footer uses the primary colour only when there is no profit/loss amount. For
                // example, a widget with only priceProperty gets a primary footer and a primary
                // price caption. One with profitLossAmountProperty gets an onSurface footer beside
                // the card.
                val footerColor = if (profitLossAmount.isNullOrBlank()) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface

                StyledText(
                    modifier = Modifier.weight(1f),
                    text = prileLin.footer ?: "",
                    style = MaterialTheme.typography.caption,
                    color = footerColor
                )
                // The card takes precedence over the price. The price caption shows only when the
                // amount is null or blank, and nothing shows when both are missing.
                if (!profitLossAmount.isNullOrBlank()) {
                    ProfitLossCard(
                        title = profitLossAmount,
                        value = findProfitLossPercentage(prileLin),
                        isPositive = findProfitLossFlag(prileLin)
                    )
                } else if (!price.isNullOrBlank()) {
                    Text(
                        text = price,
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}

@Composable
fun RenderCompactWidget(prileLin: PrileLin) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CompanyLogo(
            modifier = Modifier
                .height(40.dp)
                .width(40.dp)
                .padding(top = 4.dp),
            logoUrl = prileLin.iconUrl ?: "",
            overlayUrl = prileLin.iconOverlayUrl
        )
        Text(
            text = prileLin.label ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
        // The value and the card or price caption are stacked right-aligned at the row's end. This
        // lets the compact layout show the same data in one row without a footer.
        Column(
            modifier = Modifier.padding(start = 8.dp),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = prileLin.value ?: "",
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )

            // This is the same choice as in the two-row layout: the card if the amount has text,
            // otherwise the price if it has text, otherwise nothing under the value.
            val price = findPrice(prileLin)
            val profitLossAmount = findProfitLossAmount(prileLin)
            if (!profitLossAmount.isNullOrBlank()) {
                ProfitLossCard(
                    title = profitLossAmount,
                    value = findProfitLossPercentage(prileLin),
                    isPositive = findProfitLossFlag(prileLin)
                )
            } else if (!price.isNullOrBlank()) {
                Text(
                    text = price,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * The first property named profitLossProperty decides the flag. With no such property the result
 * is null rather than false, and that null is what the card receives.
 */
fun findProfitLossFlag(widget: PrileLin): Boolean? {
    return widget.properties
        .find { it.name == "profitLossProperty" }
        ?.let { it.value.toBoolean() }
}

/**
 * Unlike the other lookups, this one returns an empty string, not null, when the property is
 * missing, so it can go straight into the card's value.
 */
fun findProfitLossPercentage(widget: PrileLin): String {
    return widget.properties
        .find { it.name == "profitLossPercentageProperty" }
        ?.let { PropertyFormatter.formatValue(it) } ?: ""
}

/**
 * Returns null when no priceProperty exists. Callers test the formatted text with isNullOrBlank,
 * so a property that formats to blank text counts as missing.
 */
fun findPrice(widget: PrileLin): String? {
    return widget.properties
        .find { it.name == "priceProperty" }
        ?.let { PropertyFormatter.formatValue(it) }
}

fun findProfitLossAmount(widget: PrileLin): String? {
    return widget.properties
        .find { it.name == "profitLossAmountProperty" }
        ?.let { PropertyFormatter.formatValue(it) }
}
