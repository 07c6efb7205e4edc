/*
 * Turns a tab callback into an AssetType callback by passing on the tab's id.
 */
package app.discover

import app.discover2.DiscoverTab
import app.model.AssetType

class TabSelectHandler(private val onTabSelected: (tabId: AssetType) -> Unit) : (DiscoverTab) -> Unit {
  override fun invoke(tab: DiscoverTab) {
    onTabSelected(tab.id)
  }
}
