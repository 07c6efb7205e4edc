/*
 * Draws a placeholder for an empty chart: a faint chart drawing fills the area, and an optional
 * tinted icon and an optional centered message are stacked on top of it. The Box paints the
 * background image first and the Column second, so the icon and text appear above the drawing. If
 * neither resource id is given, only the faded drawing is shown.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.darkPlaceholderAlpha
import theme.placeholderContent
import com.bralatro.mobile.android.invest.R

/**
 * The caller's modifier reaches only the background image. The outer Box always fills the
 * available space, and each resource id is skipped when it is null.
 */
@Composable
fun ChartPlaceholder(
    modifier: Modifier = Modifier,
    @DrawableRes imageId: Int? = null,
    @StringRes messageResId: Int? = null
) {

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // Alpha follows the system theme, not the app theme. Dark mode reads
        // darkPlaceholderAlpha() and light mode uses a fixed 0.15f, which keeps the drawing faint.
        // FillBounds stretches the drawing to its bounds without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.chart_placeholder),
            contentDescription = null,
            modifier = modifier
                .fillMaxSize()
                .alpha(if (isSystemInDarkTheme()) darkPlaceholderAlpha() else 0.15f),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds,
        )

        // The column fills the same area, centers its children and then moves them 24dp up. On a
        // 200dp-tall placeholder, for example, the icon and text group is centered at 76dp from
        // the top instead of 100dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = (-24).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            imageId?.let {
                // The icon uses its own modifier, so it stays at 16dp whatever the caller passes.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.placeholderContent())
                )
            }
            // The message may use only 60% of the column's width, so on a 300dp-wide placeholder
            // it wraps within 180dp and stays centered. The 4dp top padding keeps it apart from
            // the icon when both are present.
            messageResId?.let {
                Text(
                    text = stringResource(id = it),
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .padding(top = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.placeholderContent(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
