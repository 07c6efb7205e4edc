/*
 * Draws a horizontally scrolling row of square, colored category tiles, each with a tinted icon at
 * the top left and its label at the bottom left. ColoredCategoryList walks the categories with
 * their indices and passes each one to CategoryItem with a color cycled from extraCategoryColors.
 * Tapping a tile reports the category's id and label back through openCategory.
 */
package app.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.components.listPositionShape
import app.ui.components.AsyncImage
import app.ui.components.ItemPosition
import app.ui.components.toTintFilter
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import app.discover2.DiscoverCategory
import theme.AppTheme
import theme.categoryColor0
import theme.categoryColor1
import theme.categoryColor2
import theme.categoryColor3
import theme.categoryColor4
import theme.categoryColor5
import theme.categoryColor6
import theme.categoryColor7
import theme.categoryColor8
import theme.categoryColor9

// Tile colors, picked by the category's position in the row.
private val extraCategoryColors = listOf(
  categoryColor0,
  categoryColor1,
  categoryColor2,
  categoryColor3,
  categoryColor4,
  categoryColor5,
  categoryColor6,
  categoryColor7,
  categoryColor8,
  categoryColor9
)

@Composable
internal fun ColoredCategoryList(
  modifier: Modifier = Modifier,
  categories: List<DiscoverCategory.CategoryWithIcon>,
  openCategory: (String, String) -> Unit
) {
  AppTheme(false) {
    LazyRow(
      modifier = modifier.fillMaxWidth(),
      contentPadding = PaddingValues(horizontal = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // The modulo wraps the ten-color palette so longer lists still get colors: index 12 gives 12
      // % 10 = 2, which is categoryColor2. An empty list shows no tiles.
      itemsIndexed(
        items = categories
      ) { index: Int, category: DiscoverCategory.CategoryWithIcon ->
        CategoryItem(category, extraCategoryColors[index % extraCategoryColors.size], openCategory)
      }
    }
  }
}

@Composable
private fun CategoryItem(
  category: DiscoverCategory.CategoryWithIcon,
  color: Color,
  openCategory: (String, String) -> Unit
) {
  // Clip comes before background and clickable, so both the fill and the touch indication follow
  // the listPositionShape outline instead of the square 128dp box.
  Box(
    modifier = Modifier
      .size(128.dp)
      .clip(listPositionShape(ItemPosition.SINGLE))
      .background(color)
      .clickable {
        // The id comes first and the label second, which is the order callers of
        // ColoredCategoryList receive them in.
        openCategory(category.categoryId, category.label)
      }
  ) {
    // The icon and the label are both drawn in the theme's surface color over the tile's palette
    // background. AsyncImageConfig adds the crossfade and placeholder handling.
    AsyncImage(
      modifier = Modifier
        .padding(12.dp)
        .align(Alignment.TopStart)
        .size(24.dp),
      image = category.icon.value,
      contentScale = ContentScale.Crop,
      colorFilter = MaterialTheme.colors.surface.toTintFilter(),
      transform = AsyncImageConfig
    )
    // Full width with bottom-start alignment pins the label along the tile's bottom edge, apart
    // from the icon pinned at the top start.
    Text(
      text = category.label,
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.BottomStart)
        .padding(horizontal = 12.dp, vertical = 8.dp),
      color = MaterialTheme.colors.surface,
      style = MaterialTheme.typography.caption
    )
  }
}
