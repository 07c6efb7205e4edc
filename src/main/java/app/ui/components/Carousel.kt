/*
 * Builds a full-screen pager over a background image, with dot indicators and a footer below it.
 * All content comes from lambdas keyed by page index. CarouselScreen draws each page through
 * PagerPageContent, and carouselWithSubtitle fills the subtitle slot with centred text. The
 * PagerState passed in is the one shared state: it picks the visible page, gives PagerIndicators
 * its dot count and highlighted dot, and tells the footer which page is current.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import theme.AppTheme
import theme.IndicatorDark
import theme.IndicatorLight
import theme.indicatorColor

/**
 * Full screen carousel: a pager over a background image, followed by the page
 * indicators and the footer content for the current page.
 */
@ExperimentalFoundationApi
@Composable
fun CarouselScreen(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    @DrawableRes icon: (Int) -> Int?,
    title: (Int) -> String,
    subtitleText: @Composable ColumnScope.(Int) -> Unit,
    footerContent: @Composable ColumnScope.(Int?) -> Unit,
) {
    AppTheme(false) {
        Box(Modifier.fillMaxSize()) {
            // Box stacks its children in order, so this image is drawn first and the Column is
            // drawn on top of it.
            Image(
                painter = painterResource(R.drawable.welcome_bg),
                contentDescription = null,
            )
            // The caller's modifier goes on this Column, not on the outer Box, so it cannot resize
            // or move the background image.
            Column(
                modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the pager all the height left after the indicators and footer
                // are measured, which keeps those two at the bottom.
                HorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state = pagerState,
                ) { page ->
                    PagerPageContent(page, icon, title, subtitleText)
                }
                // The colour is picked from the theme's lightness here, so the indicatorColor
                // default of PagerIndicators is never used on this screen.
                PagerIndicators(
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    pagerState = pagerState,
                    color = if (MaterialTheme.colors.isLight) IndicatorLight else IndicatorDark
                )
                // The footer gets the current page index, so it can change as the user swipes;
                // this call always passes a non-null value.
                footerContent(pagerState.currentPage)
            }
        }
    }
}

/**
 * Puts a centred Text in the subtitle slot with 24 dp side padding and 16 dp top padding, taking
 * its string from subtitle(page).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun carouselWithSubtitle(
    pagerState: PagerState,
    @DrawableRes icon: (Int) -> Int?,
    title: (Int) -> String,
    subtitle: (Int) -> String,
    footerContent: @Composable ColumnScope.(Int?) -> Unit,
) =
    CarouselScreen(
        pagerState = pagerState,
        icon = icon,
        title = title,
        subtitleText = {
            Text(
                modifier = Modifier.fillMaxWidth().padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 24.dp,
                ),
                text = subtitle(it),
                color = MaterialTheme.colors.onError,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
        },
        footerContent = footerContent
    )

/**
 * Composable dots displayed under the image carousel.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerIndicators(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    color: Color = MaterialTheme.colors.indicatorColor,
) {
    // The 4 dp radius is turned into pixels once and remembered; each dot is therefore 8 dp wide
    // inside its 24 dp box.
    val drawRadius = with(LocalDensity.current) { remember { 4.dp.toPx() } }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Draws one dot per page. For three pages with page 1 current, the dots are at alpha 0.3,
        // full and 0.3.
        repeat(pagerState.pageCount) {
            val targetColor =
                if (it == pagerState.currentPage) color else color.copy(alpha = 0.3f)
            // Each dot animates its own colour, so on a page change the old dot fades while the
            // new one brightens.
            val colorState = animateColorAsState(
                targetColor,
                tween(easing = LinearOutSlowInEasing)
            )

            // The State object itself goes to IndicatorDrawer, which reads its value at draw time,
            // so each animation frame redraws with the latest colour.
            Box(
                Modifier
                    .size(24.dp)
                    .drawWithCache { onDrawBehind(IndicatorDrawer(drawRadius, colorState)) }
            )
        }
    }
}

/**
 * When icon(page) returns null, the image is skipped and the title and subtitle move up.
 */
@Composable
private fun PagerPageContent(
    page: Int,
    @DrawableRes icon: (Int) -> Int?,
    title: (Int) -> String,
    subtitleText: @Composable ColumnScope.(Int) -> Unit,
) {
    Column {
        icon(page)?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
            )
        }
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title(page),
        )
        // The slot lambda is an extension on ColumnScope, so this Column is passed explicitly as
        // its receiver.
        subtitleText(this, page)
    }
}
