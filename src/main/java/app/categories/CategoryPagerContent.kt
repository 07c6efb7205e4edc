package app.categories

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c0.h0_2
import app.discover2.DiscoverCategoryProduct

/**
 * The page index must lie between 0 and pages.size - 1, or the lookup throws
 * IndexOutOfBoundsException.
 */
internal fun categoryPagerContent(
  onCategoryClick: (String) -> Unit,
  pages: List<List<DiscoverCategoryProduct>>
): @Composable h0_2.(Int) -> Unit = { page ->
  showCategory(Modifier.fillMaxWidth(), pages[page], onCategoryClick)
}
