package amount.format

import d2.a0_2
import d2.b_2
import d2.u_2
import h1.b0_2
import j2.p0_2
import j2.q0_2
import j2.r_2

internal class AmountVisualTransformation(
    private val currencySymbol: String,
    private val showCurrencySymbol: Boolean,
    private val amountTextStyle: a0_2,
    private val currencySymbolTextStyle: a0_2,
    private val fontScale: Float,
    private val inputParser: AmountInputFormatter,
) : q0_2 {
    override fun a(text: b_2): p0_2 {
        // Blank input takes its colour from b0_2.b applied to the style colour and fontScale;
        // other input uses the colour as is.
        val color = if (text.isBlank()) {
            b0_2.b(amountTextStyle.c(), fontScale)
        } else {
            amountTextStyle.c()
        }
        val builder = b_2.a_2()
        if (showCurrencySymbol) {
            // The index from g is always passed to e in finally, so the two calls stay paired even
            // if c throws.
            val currencyStyleIndex = builder.g(currencySymbolTextStyle.a)
            try {
                // The trailing space is not a digit, so the mapping below skips it along with the
                // symbol.
                builder.c("$currencySymbol ")
            } finally {
                builder.e(currencyStyleIndex)
            }
        }
        val amountStyleIndex = builder.g(u_2.a(amountTextStyle.a, color, 0L, 65534))
        try {
            // A blank amount is shown as zero
            val amount = text.b
            builder.c(inputParser.normalizeText(if (amount.isBlank()) "0" else amount))
        } finally {
            builder.e(amountStyleIndex)
        }
        val formatted = builder.h()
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
        return p0_2(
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
    private val formatted: b_2,
    private val originalToTransformedMap: Map<Int, Int>,
    private val original: b_2,
) : r_2 {
    /**
     * Offsets missing from the map fall back to the full length of the text.
     */
    override fun a(offset: Int): Int =
        originalToTransformedMap[offset] ?: original.length

    override fun b(offset: Int): Int =
        transformedToOriginalMap[offset] ?: formatted.length
}
