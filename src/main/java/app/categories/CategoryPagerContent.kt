/*
 * Builds the pager's page content: page index n shows the product row for pages[n] and forwards
 * taps to onCategoryClick. The page count must stay within pages.size, which CategoryCountProvider
 * over the same list gives.
 */
package app.categories

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.pager.PagerScope
import app.discover2.DiscoverCategoryProduct

internal fun categoryPagerContent(
  onCategoryClick: (String) -> Unit,
  pages: List<List<DiscoverCategoryProduct>>
): @Composable PagerScope.(Int) -> Unit = { page ->
  showProductRow(Modifier.fillMaxWidth(), pages[page], onCategoryClick)
}
