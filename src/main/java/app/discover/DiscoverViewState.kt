/*
 * Immutable Discover screen state; INITIAL shows loading with no tabs or selection, and later
 * states are copies.
 */
package app.discover

import app.discover2.DiscoverTab
import app.presentation.core.ViewState

data class DiscoverViewState(
  val isError: Boolean,
  val isLoading: Boolean,
  val selectedTab: DiscoverTab?,
  val tabs: Set<DiscoverTab>
) : ViewState {
  companion object {
    val INITIAL = DiscoverViewState(
      isError = false,
      isLoading = true,
      selectedTab = null,
      tabs = emptySet()
    )
  }
}
