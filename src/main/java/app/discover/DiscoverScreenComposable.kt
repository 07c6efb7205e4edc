/*
 * Wraps DiscoverHeader in a class that stores the tabs, the selection and both callbacks, then
 * forwards them unchanged when invoked from within a composition.
 */
package app.discover

import androidx.compose.runtime.Composable
import app.discover2.DiscoverTab
import app.model.AssetType
import com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverHeader

class DiscoverScreenComposable(
  private val tabs: Set<DiscoverTab>,
  private val selectedTab: DiscoverTab?,
  private val openSearch: () -> Unit,
  private val onTabSelected: (tabId: AssetType) -> Unit
) {
  /**
   * Invoke is composable, so it can only be called while composing.
   */
  @Composable
  operator fun invoke() {
    DiscoverHeader(
      tabs = tabs,
      selectedTab = selectedTab,
      openSearch = openSearch,
      onTabSelected = onTabSelected
    )
  }
}
