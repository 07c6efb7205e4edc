/*
 * Draws an amount in bold, showing the digits past splitIndex after the locale's decimal separator
 * at two thirds of the size. The separator comes from the default-locale NumberFormat and is
 * remembered across recompositions; amounts without it, or with too few fraction digits, are drawn
 * whole at full size.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import java.text.DecimalFormat
import java.text.NumberFormat

@Composable
internal fun SplitAmountText(
    modifier: Modifier,
    amount: String,
    style: TextStyle = MaterialTheme.typography.h5,
    splitIndex: Int = 0,
) {
    val decimalSeparator = remember {
        (NumberFormat.getInstance() as DecimalFormat).decimalFormatSymbols.decimalSeparator.toString()
    }
    var firstPart = amount
    var secondPart: String? = null
    if (amount.contains(decimalSeparator)) {
        val split = amount.split(decimalSeparator)
        if (split.last().length > splitIndex) {
            // Keep splitIndex digits after the separator in the first part; the rest is drawn smaller.
            val fractionIndex = amount.indexOf(decimalSeparator)
            // Example with separator '.': amount "12.345" and splitIndex 1 give fractionIndex 2,
            // first part "12.3" and second part "45"; with splitIndex 3 the fraction length 3 is
            // not greater, so nothing is split.
            firstPart = amount.substring(0, 1 + splitIndex + fractionIndex)
            secondPart = amount.substring(firstPart.length)
        }
    }
    val baseStyle =
        SpanStyle(fontSize = style.fontSize, fontWeight = FontWeight.Bold, letterSpacing = style.letterSpacing)
    val combinedAnnotatedString = AnnotatedString.Builder()
    // Each pushStyle is popped in finally, so the style range ends right after the appended text
    // even if append throws.
    val baseIndex = combinedAnnotatedString.pushStyle(baseStyle)
    try {
        combinedAnnotatedString.append(firstPart)
    } finally {
        combinedAnnotatedString.pop(baseIndex)
    }
    if (secondPart != null) {
        // Dividing by 1.5 turns, for example, 24.sp into 16.sp.
        val initialStyle = baseStyle.copy(fontSize = baseStyle.fontSize / 1.5)
        val initialIndex = combinedAnnotatedString.pushStyle(initialStyle)
        try {
            combinedAnnotatedString.append(secondPart)
        } finally {
            combinedAnnotatedString.pop(initialIndex)
        }
    }
    Text(
        text = combinedAnnotatedString.toAnnotatedString(),
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
    )
}
