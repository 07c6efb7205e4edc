/*
 * Shows discover categories as a vertical stack of horizontally scrolling rows of icon-and-label
 * chips. CategoryList splits the list into groups, CategoryRow lays out each group lazily, and
 * CategoryItem draws one chip. The same openCategory callback is passed down unchanged, so every
 * chip reports its categoryId and label to the caller.
 */
package app.categories

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.discover2.DiscoverCategory
import app.ui.components.AsyncImage
import app.ui.components.ListPosition
import app.ui.components.toTintFilter
import com.bralatro.mobile.android.invest.R
import app.ui.components.listPositionShape
import theme.LocalColorScheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import kotlin.collections.chunked

@Composable
fun CategoryList(
    modifier: Modifier = Modifier,
    categories: List<DiscoverCategory.CategoryWithIcon>,
    openCategory: (String, String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Categories are shown in horizontally scrolling rows of three.
        val rows = categories.chunked(3)
        // Seven categories give rows of 3, 3 and 1. An empty list gives no rows, so the Column
        // draws nothing. Each row scrolls on its own.
        rows.forEach { row ->
            CategoryRow(
                modifier = Modifier.Companion.fillMaxWidth(),
                categories = row,
                openCategory = openCategory
            )
        }
    }
}

@Composable
fun CategoryRow(
    modifier: Modifier,
    categories: List<DiscoverCategory.CategoryWithIcon>,
    openCategory: (String, String) -> Unit
) {
    // The 16dp content padding insets the first and last chips from the screen edges while still
    // letting scrolled chips pass under them.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so chips are tracked by their position in the row.
        items(categories) { category ->
            CategoryItem(
                category,
                openCategory,
            )
        }
    }
}

@Composable
fun CategoryItem(
    category: DiscoverCategory.CategoryWithIcon,
    openCategory: (String, String) -> Unit,
) {
    // Modifier order matters here: clip comes before background and clickable, so the surface
    // colour and the press ripple both stay inside the chip's shape.
    Row(
        modifier = Modifier.clip(
            listPositionShape(ListPosition.SINGLE, 0f)
        ).background(LocalColorScheme.current.surface)
            .clickable(onClick = {
                openCategory(
                    category.categoryId,
                    category.label
                )
            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With 12dp padding around a 16dp icon, the icon fills a 40dp square. The icon is tinted
        // with the same onBackground colour as the label. The placeholder drawable shows both
        // while loading and when loading fails. The builder hands back the request it was given
        // after setting these options.
        AsyncImage(
            model = category.icon.value,
            modifier = Modifier.Companion.padding(12.dp).size(16.dp),
            colorFilter = LocalColorScheme.current.onBackground.toTintFilter(),
            contentScale = ContentScale.Fit,
            builder = {
                it.crossfade(true)
                it.placeholder(R.drawable.ic_placeholder)
                it.error(R.drawable.ic_placeholder)
                it
            }
        )
        // The 12dp end padding matches the icon's 12dp padding, so the chip's content sits evenly
        // inside its edges.
        Text(
            text = category.label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 12.dp),
            color = LocalColorScheme.current.onBackground,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}
