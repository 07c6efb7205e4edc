/*
 * Ignores its input and returns the stored category for every category.
 */
package app.discover

import app.discover2.DiscoverCategory

class TabReplacer(private val tab: DiscoverCategory.CategoryWithProducts) : (DiscoverCategory) -> DiscoverCategory {
  override fun invoke(category: DiscoverCategory) = tab
}
