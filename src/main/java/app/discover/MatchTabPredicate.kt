/*
 * True when a category's categoryId equals the stored category's id.
 */
package app.discover

import app.discover2.DiscoverCategory

class MatchTabPredicate(private val tab: DiscoverCategory.CategoryWithProducts) : (DiscoverCategory) -> Boolean {
  override fun invoke(category: DiscoverCategory) =
    category.categoryId == tab.categoryId
}
