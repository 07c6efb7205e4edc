/*
 * Returns a copy of the state with selectedTab set to the stored tab, null included.
 */
package app.discover

import app.discover2.DiscoverTab

class SelectTabState(private val tab: DiscoverTab?) : (DiscoverViewState) -> DiscoverViewState {
  override fun invoke(state: DiscoverViewState) = state.copy(selectedTab = tab)
}
