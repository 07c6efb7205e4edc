package designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.Card

/** The inner paddings of an [InfoCard]. */
data class CardPaddings(val top: Dp, val bottom: Dp, val start: Dp, val end: Dp)

/** The horizontal inner padding of an info card. */
fun infoCardPadding(): Dp = 16.dp

/** A surface card holding [content] inside [paddings]. */
@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    paddings: CardPaddings = CardPaddings(infoCardPadding(), infoCardPadding(), infoCardPadding(), infoCardPadding()),
    content: @Composable () -> Unit,
) = Card(modifier = modifier) {
    Box(Modifier.padding(start = paddings.start, top = paddings.top, end = paddings.end, bottom = paddings.bottom)) {
        content()
    }
}
