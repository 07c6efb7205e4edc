/*
 * Renders a horizontally scrolling row of pill-shaped tabs, each with an optional 16dp icon and a
 * bold label; tapping a tab hands it to onNewTabSelected. The selected tab is found by comparing
 * titles, not by identity. Selection is shown only through alpha, because the row draws neither an
 * indicator nor a divider: the selected tab gets full-strength background, icon and text, and
 * every other tab gets 0.65 alpha.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.bralatro.mobile.android.invest.R
import app.core.isNotNull

@Composable
fun <T : DisplayItem> Tabs(
    modifier: Modifier = Modifier,
    tabs: Set<T>,
    selectedTab: T,
    onNewTabSelected: (T) -> Unit,
) {
    // If no tab shares selectedTab's title this gives -1; if several share it, the first in the
    // set's iteration order wins, e.g. titles A, B, C with B selected give 1.
    val selectedIndex = tabs.indexOfFirst { it.title == selectedTab.title }

    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier.fillMaxWidth(),
        backgroundColor = Color.Transparent,
        edgePadding = 16.dp,
        indicator = {},
        divider = {},
    ) {
        // Indices follow the set's iteration order, the same order used to compute selectedIndex
        // above.
        tabs.forEachIndexed { index, tab ->
            val selected = tab.title == selectedTab.title
            // The first padding adds an 8dp gap after every tab except the last (with 3 tabs,
            // indices 0 and 1 get it, index 2 gets 0dp); it comes before clip and background, so
            // the gap stays outside the pill. The inner padding comes after clickable, so the
            // whole pill is tappable.
            Row(
                modifier = Modifier
                    .padding(end = if (index < tabs.size - 1) 8.dp else 0.dp)
                    .semantics { role = Role.Tab }
                    .defaultMinSize(minHeight = 32.dp)
                    .clip(MaterialTheme.shapes.small.copy(CornerSize(50)))
                    .background(
                        if (selected) {
                            MaterialTheme.colors.primary
                        } else {
                            MaterialTheme.colors.primary.copy(alpha = 0.65f)
                        },
                    )
                    .clickable { onNewTabSelected(tab) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon source is chosen in priority order: count, used as a drawable resource
                // id, then imageUrl loaded remotely, otherwise no icon.
                val painter = if (tab.count.isNotNull()) {
                    painterResource(tab.count!!)
                } else if (tab.imageUrl.isNotNull()) {
                    // The remote image shows the placeholder drawable while loading and crossfades
                    // in once it arrives.
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(tab.imageUrl!!)
                            .placeholder(R.drawable.ic_empty_placeholder)
                            .crossfade(true)
                            .build(),
                    )
                } else {
                    null
                }
                // The icon and its spacer are emitted together, so tabs without an icon get no
                // leading gap.
                if (painter != null) {
                    // The onPrimary tint turns any icon, including a remote image, into a single
                    // color that matches the label.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary),
                        alpha = if (selected) ContentAlpha.high else 0.65f,
                    )
                    // Padding on an empty Spacer gives it an 8dp width between icon and label.
                    Spacer(modifier = Modifier.padding(end = 8.dp))
                }
                // A string resource takes precedence over plain text; with neither set, the label
                // is empty.
                val text = if (tab.textRes.isNotNull()) {
                    stringResource(tab.textRes!!)
                } else if (tab.text.isNotNull()) {
                    tab.text!!
                } else {
                    ""
                }
                Text(
                    text = text,
                    style = MaterialTheme.typography.button,
                    color = if (selected) {
                        MaterialTheme.colors.onPrimary
                    } else {
                        MaterialTheme.colors.onPrimary.copy(alpha = 0.65f)
                    },
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
