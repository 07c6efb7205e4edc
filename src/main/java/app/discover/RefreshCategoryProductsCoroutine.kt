package app.discover

import app.discover2.DiscoverCategory
import app.discover2.DiscoverGroup
import com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverViewModel

fun DiscoverViewModel.refreshCategoryProductsCoroutine() {
  // Reloads the selected tab's groups only when no category with products is still empty
  val tab = uiState.value.selectedTab
  val groups: List<DiscoverGroup> = tab?.groups.orEmpty()
  val categories: List<DiscoverCategory.CategoryWithProducts> = groups
    .flatMap { group ->
      group.categories.filterIsInstance<DiscoverCategory.CategoryWithProducts>()
    }
  // With no tab or no such categories the list is empty, so all() is true and loading still runs.
  if (categories.all { it.products.isNotEmpty() }) {
    loadProducts(groups)
  }
}
