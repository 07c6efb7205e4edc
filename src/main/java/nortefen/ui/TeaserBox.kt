/*
 * Wraps a teaser's content in the app's card component, coloured with the theme's cardBackground,
 * and passes the click callback through unchanged.
 */
package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.Teaser
import app.ui.components.Card as ClickableCard
import theme.cardBackground
import androidx.compose.material.MaterialTheme

@Composable
fun TeaserBox(
    modifier: Modifier,
    teaser: Teaser,
    onClick: (String) -> Unit
) {
    ClickableCard(
        modifier = modifier,
        color = MaterialTheme.colors.cardBackground
    ) {
        TeaserContent(teaser, onClick)
    }
}
