/*
 * Renders a one-line profit/loss readout whose color and arrow icon follow the sign of the value.
 * profitLossSummary takes a Money amount, turns zero into a null sign and passes a formatted
 * amount and its label to profitLossText. profitLossText maps the nullable sign to a color, adds
 * an up or down arrow only when a sign is present, and draws the label text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.isNotNull
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import kotlin.Function0
import money.Money
import presentation.util.AmountFormatter
import presentation.util.PercentFormatter
import theme.lossColor
import theme.profitColor

/**
 * The default label is remembered under the value and percentage strings, so the same lambda is
 * reused until either string changes.
 */
@Composable
fun profitLossText(
  modifier: Modifier = Modifier,
  profitLossValue: String,
  percentageChange: String,
  isPositive: Boolean?,
  showIcon: Boolean = true,
  label: Function0<String> = remember(profitLossValue, percentageChange) {
    { "$profitLossValue (${PercentFormatter.formatNumber(percentageChange, true, 1)})" }
  },
) {
  // A null sign means neither profit nor loss and gets the neutral onBackground color.
  val labelColor = if (isPositive == null) {
    MaterialTheme.colors.onBackground
  } else if (isPositive) {
    profitColor(MaterialTheme.colors)
  } else {
    lossColor(MaterialTheme.colors)
  }

  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    // With no sign there is no arrow, but the text keeps its 4dp start padding.
    if (showIcon && isPositive.isNotNull()) {
      Icon(
        imageVector = if (isPositive == true) Icons.Filled.ArrowUpward else Icons.Filled.ArrowDownward,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = labelColor,
      )
    }
    Text(
      text = label(),
      color = labelColor,
      modifier = Modifier.padding(start = 4.dp),
      maxLines = 1,
      style = MaterialTheme.typography.caption,
    )
  }
}

/**
 * Its default label is not remembered, so a new lambda is created on each recomposition.
 */
@Composable
fun profitLossSummary(
  modifier: Modifier = Modifier,
  profit: Money,
  percentageChange: String,
  label: Function0<String> = {
    val valueStr = AmountFormatter.format(profit.stripLeadingNonDigits(), null)
    val percentageStr = PercentFormatter.formatNumber(percentageChange, true, 1)
    "$valueStr ($percentageStr)"
  },
) {
  // Because a label is always passed here, the formatted amount and percentage given to
  // profitLossText do not change the shown text. For a zero profit, isPositive is null and
  // showIcon is false, so the text is neutral and has no arrow.
  profitLossText(
    profitLossValue = AmountFormatter.format(profit.stripLeadingNonDigits(), null),
    percentageChange = percentageChange,
    isPositive = if (profit.isZero()) null else profit.isPositive(),
    modifier = modifier,
    showIcon = !profit.isZero(),
    label = label,
  )
}
