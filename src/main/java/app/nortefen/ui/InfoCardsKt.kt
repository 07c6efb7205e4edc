/*
 * Shows an optional label above a horizontal pager with one 64dp-high card per entry in
 * infoCards.properties. Each card is filled by InfoCardContent, which receives the caller's click
 * callback. With more than one card, wider content padding plus a negative card offset keeps the
 * current card near the left edge and lets the next one peek in.
 */
package app.nortefen.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.InfoCards
import app.ui.components.Card
import app.ui.components.LabelText

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun InfoCards(
    modifier: Modifier = Modifier,
    infoCards: InfoCards,
    onClick: (text: String, destinationURL: String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        infoCards.label?.also {
            LabelText(
                modifier = Modifier.padding(start = 16.dp),
                text = it
            )
        }
        // Example at 360dp width with several cards: padding of 32 gives 296dp pages, the -16dp
        // offset draws the first card from 16 to 312dp, and the next card starts at 328dp. A
        // single card gets padding 16 and no offset, spanning 16 to 344dp. With no properties the
        // pager is empty.
        val shouldOffset = infoCards.properties.size > 1

        val pagerState = rememberPagerState(pageCount = { infoCards.properties.size })

        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = if (shouldOffset) 32.dp else 16.dp),
            pageSpacing = 16.dp
        ) {
            // Shadows the page index with the property at that index.
            val it = infoCards.properties[it]

            Card(
                modifier = Modifier
                    .offset(x = if (shouldOffset) (-16).dp else 0.dp)
                    .height(64.dp)
                    .fillMaxWidth(),
            ) {
                InfoCardContent(property = it, onClick = onClick)
            }
        }
    }
}
