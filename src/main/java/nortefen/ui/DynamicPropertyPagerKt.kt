/*
 * Shows an optional header above a horizontal pager with one page per entry in
 * prileLin.properties, each page a fixed-height card that draws a PropertyRow and passes
 * showManagerBio down to it. The page count is read from the list size. When there are several
 * properties, the wider side padding and a card offset let the next card show at the edge.
 */
package nortefen.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.ui.components.Card as ClickableCard
import app.ui.components.LabelText

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showPropertyPager(modifier: Modifier = Modifier, prileLin: PrileLin, showManagerBio: (String,String) -> Unit) {
    Column(modifier = modifier) {
        prileLin.header?.let { LabelText(Modifier.padding(start = 16.dp), it) }

        // With one property, the pager uses 16 dp side padding and no card offset, so the lone
        // card spans the width minus 16 dp on each side.
        val showArrows = prileLin.properties.size > 1

        // The page count lambda reads the list size, so an empty list gives a pager with no pages
        // under the header.
        HorizontalPager(
            state = rememberPagerState { prileLin.properties.size },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            contentPadding = PaddingValues(horizontal = if (showArrows) 32.dp else 16.dp),
            pageSpacing = 16.dp,
        ) { page ->
            val property = prileLin.properties[page]
            // With several pages, each page is the pager width minus 64 dp and starts 32 dp in.
            // The -16 dp offset moves its left edge to 16 dp. The next page begins 16 dp of
            // spacing later and shifts by the same amount, so it shows in the last 32 dp of the
            // pager.
            ClickableCard(
                modifier = Modifier
                    .offset(x = if (showArrows) (-16).dp else 0.dp)
                    .height(64.dp)
                    .fillMaxWidth(),
                content = {
                    PropertyRow(property, showManagerBio)
            })
        }
    }
}
