package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.isNotNull
import j0.a8_2
import j0.d8_2
import j0.i3_2
import j0.q0_2
import kotlin.jvm.functions.Function0
import money.Money
import presentation.util.AmountFormatter
import presentation.util.PercentFormatter
import theme.lossColor
import theme.profitColor

/**
 * The default label is remembered per value and percentage pair, so it is rebuilt only when either
 * string changes.
 */
@Composable
fun profitLossText(
  modifier: Modifier = Modifier,
  profitLossValue: String,
  percentageChange: String,
  isPositive: Boolean?,
  showIcon: Boolean = true,
  label: Function0<String> = remember(profitLossValue, percentageChange) {
    { "$profitLossValue (${PercentFormatter.format(percentageChange, true, 1)})" }
  },
) {
  // A null sign means neither profit nor loss, so the theme color is used and no icon is drawn.
  val labelColor = if (isPositive == null) {
    q0_2.a_5.current.c()
  } else if (isPositive) {
    profitColor(q0_2.a_5.current)
  } else {
    lossColor(q0_2.a_5.current)
  }

  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    if (showIcon && isPositive.isNotNull()) {
      i3_2.b(
        imageVector = if (isPositive == true) l0.m_2.a() else l0.s_2.a(),
        contentDescription = null,
        modifier = Modifier.i(16.dp),
        tint = labelColor,
      )
    }
    a8_2.b(
      text = label(),
      color = labelColor,
      modifier = Modifier.j(4.dp),
      maxLines = 1,
      style = d8_2.b.current.l,
    )
  }
}

@Composable
fun profitLossSummary(
  modifier: Modifier = Modifier,
  profit: Money,
  percentageChange: String,
  label: Function0<String> = {
    val valueStr = AmountFormatter.format(profit.stripLeadingNonDigits(), null)
    val percentageStr = PercentFormatter.format(percentageChange, true, 1)
    "$valueStr ($percentageStr)"
  },
) {
  // Zero profit counts as unsigned, so it gets the neutral color and no icon.
  profitLossText(
    profitLossValue = AmountFormatter.format(profit.stripLeadingNonDigits(), null),
    percentageChange = percentageChange,
    isPositive = if (profit.isZero()) null else profit.isPositive(),
    modifier = modifier,
    showIcon = !profit.isZero(),
    label = label,
  )
}
