package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import money.Money
import presentation.util.format

/**
 * A profit or loss with its percentage change (or, for a holding, next to the holding's value);
 * a zero result counts as a gain.
 */
@Composable
fun profitLossSummary(
    modifier: Modifier = Modifier,
    value: String? = null,
    profit: Money,
    percentageChange: String? = null,
) = ProfitLossCard(
    modifier = modifier,
    title = profit.format(),
    value = percentageChange ?: value.orEmpty(),
    isPositive = profit.isPositive() || profit.isZero(),
)
