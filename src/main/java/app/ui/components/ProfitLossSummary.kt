package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import money.Money
import presentation.util.format

/** A holding's profit or loss next to its value; a zero result counts as a gain. */
@Composable
fun profitLossSummary(modifier: Modifier, value: String?, profit: Money) = ProfitLossCard(
    modifier = modifier,
    title = profit.format(),
    value = value.orEmpty(),
    isPositive = profit.isPositive() || profit.isZero(),
)
