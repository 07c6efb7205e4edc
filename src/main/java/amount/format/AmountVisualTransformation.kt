package amount.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class AmountVisualTransformation(
    private val currencySymbol: String,
    private val showCurrencySymbol: Boolean,
    private val amountTextStyle: TextStyle,
    private val currencySymbolTextStyle: TextStyle,
    private val fontScale: Float,
    private val inputParser: AmountInputFormatter,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Blank input takes its colour from b0_2.b applied to the style colour and fontScale;
        // other input uses the colour as is.
        val color = if (text.isBlank()) {
            amountTextStyle.color.copy(alpha = fontScale)
        } else {
            amountTextStyle.color
        }
        val builder = AnnotatedString.Builder()
        if (showCurrencySymbol) {
            // The index from g is always passed to e in finally, so the two calls stay paired even
            // if c throws.
            val currencyStyleIndex = builder.pushStyle(currencySymbolTextStyle.toSpanStyle())
            try {
                // The trailing space is not a digit, so the mapping below skips it along with the
                // symbol.
                builder.append("$currencySymbol ")
            } finally {
                builder.pop(currencyStyleIndex)
            }
        }
        val amountStyleIndex = builder.pushStyle(amountTextStyle.toSpanStyle().copy(color = color))
        try {
            // A blank amount is shown as zero
            val amount = text.text
            builder.append(inputParser.normalizeText(if (amount.isBlank()) "0" else amount))
        } finally {
            builder.pop(amountStyleIndex)
        }
        val formatted = builder.toAnnotatedString()
        // Walks the formatted text, currency prefix included, counting typed characters. In
        // "1,234" the comma is skipped, so count 1 maps to index 2.
        val (transformedToOriginalMap, originalToTransformedMap) = formatted.run {
            val transformedToOriginalMap = mutableMapOf<Int, Int>()
            val originalToTransformedMap = mutableMapOf<Int, Int>()
            var transformedIndex = 0
            forEachIndexed { index, char ->
                originalToTransformedMap[index] = transformedIndex
                // Only digits and the decimal separator count as typed characters
                if (char.isDigit() ||
                    char == inputParser.numberFormat.decimalFormatSymbols.decimalSeparator
                ) {
                    transformedToOriginalMap[transformedIndex] = index
                    transformedIndex++
                }
            }
            transformedToOriginalMap to originalToTransformedMap
        }
        return TransformedText(
            formatted,
            AmountOffsetMapping(
                transformedToOriginalMap = transformedToOriginalMap,
                originalToTransformedMap = originalToTransformedMap,
                formatted = formatted,
                original = text,
            )
        )
    }
}

class AmountOffsetMapping(
    private val transformedToOriginalMap: Map<Int, Int>,
    private val formatted: AnnotatedString,
    private val originalToTransformedMap: Map<Int, Int>,
    private val original: AnnotatedString,
) : OffsetMapping {
    /**
     * Offsets missing from the map fall back to the full length of the text.
     * The walk in filter keys originalToTransformedMap by formatted index and transformedToOriginalMap by typed count.
     */
    override fun transformedToOriginal(offset: Int): Int =
        originalToTransformedMap[offset] ?: original.length

    override fun originalToTransformed(offset: Int): Int =
        transformedToOriginalMap[offset] ?: formatted.length
}
