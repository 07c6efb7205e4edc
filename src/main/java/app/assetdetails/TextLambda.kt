/*
 * Draws the stored text on a single clipped line in bodyLarge at weight W800, using the scheme's
 * onBackground color. It skips when Compose reports that nothing changed.
 */
package app.assetdetails

import theme.LocalColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.compose.invokeComposable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

class TextLambda(private val text: String, private val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The word passed on moves flags bits 4-6 down to bits 1-3 and sets 0x30000. Example:
            // flags 0x30 gives 0x6, then 0x30006.
            invokeComposable(p1, ((flags shr 3) and 0xe) or 0x30000) {
            val style = MaterialTheme.typography.bodyLarge
            val fontWeight = FontWeight.W800
            val color = LocalColorScheme.current.onBackground
            Text(
                text, color = color, fontWeight = fontWeight, maxLines = 1, style = style
            ) }
        }
    }

}
