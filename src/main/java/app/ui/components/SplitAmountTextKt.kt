package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import j0.a8_2
import j0.d8_2
import j0.q0_2
import java.text.DecimalFormat
import java.text.NumberFormat

@Composable
internal fun SplitAmountText(
    modifier: Modifier,
    amount: String,
    style: d2.a0_2 = d8_2.b.current.e,
    splitIndex: Int = 0,
) {
    // The separator comes from the default locale and is remembered once, so an amount written
    // with another separator is drawn whole in one style.
    val decimalSeparator = remember {
        (NumberFormat.getInstance() as DecimalFormat).decimalFormatSymbols.decimalSeparator.toString()
    }
    var firstPart = amount
    var secondPart: String? = null
    if (amount.contains(decimalSeparator)) {
        val split = amount.split(decimalSeparator)
        if (split.first().length > splitIndex) {
            // Keep splitIndex digits after the separator in the first part; the rest is drawn smaller.
            val fractionIndex = amount.indexOf(decimalSeparator)
            // Example: amount "12.345", separator ".", splitIndex 2 gives fractionIndex 2,
            // firstPart "12.34" and secondPart "5".
            firstPart = amount.substring(0, 1 + splitIndex + fractionIndex)
            secondPart = amount.substring(firstPart.length)
        }
    }
    val baseStyle =
        d2.u_2(fontSize = style.a.b, fontWeight = i2.q_2.g, letterSpacing = style.a.h)
    val combinedAnnotatedString = d2.b_2.a_2()
    val baseIndex = combinedAnnotatedString.g(baseStyle)
    try {
        combinedAnnotatedString.c(firstPart)
    } finally {
        combinedAnnotatedString.e(baseIndex)
    }
    if (secondPart != null) {
        // The trailing part uses baseStyle's font size divided by 1.5, so 24 becomes 16.
        val initialStyle = baseStyle.a(fontSize = baseStyle.b / 1.5)
        val initialIndex = combinedAnnotatedString.g(initialStyle)
        try {
            combinedAnnotatedString.c(secondPart)
        } finally {
            combinedAnnotatedString.e(initialIndex)
        }
    }
    a8_2.c(
        text = combinedAnnotatedString.h(),
        modifier = modifier,
        color = q0_2.a_5.current.c(),
        textAlign = o2.h_2(3),
    )
}
