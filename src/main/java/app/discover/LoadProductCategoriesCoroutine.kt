/*
 * Marks loading and clears errors, then fetches product categories. Loading is turned off whatever
 * the result. On success the first tab is selected and its groups loaded; on failure isError is
 * set.
 */
package app.discover

import com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverViewModel

suspend fun DiscoverViewModel.loadProductCategoriesCoroutine() {
  setState {
    copy(isLoading = true, isError = false)
  }

  marketDataRepo.productCategories().run {
    setState {
      copy(isLoading = false)
    }

    onSuccess { tabs ->
      val firstTab = tabs.firstOrNull()

      setState {
        copy(
          selectedTab = firstTab,
          tabs = tabs.toSet()
        )
      }

      // With no tabs, selectedTab stays null and loadProducts receives an empty list.
      loadProducts(firstTab?.groups ?: emptyList())
    }

    onFailure {
      setState {
        copy(isError = true)
      }
    }
  }
}
