package app.assetdetails

import theme.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/**
 * Draws text as a single line in bodyLarge at weight W800.
 */
class TextLambda(private val text: String, private val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only when the masked bits read exactly 2 and the composer is skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val style = p1.consume(LocalTypography).bodyLarge
            val fontWeight = FontWeight.W800
            val color = p1.consume(LocalColorScheme).c()
            androidx.compose.material3.TextKt.Text(
                text, null, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, p1,
                ((flags shr 3) and 0xe) or 0x30000, 3072, 57306
            )
        }
    }

}
