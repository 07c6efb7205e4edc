/*
 * Groups discover categories under one asset type and one widget display type.
 */
package app.discover2

import app.model.AssetType
import app.model.WidgetType

data class DiscoverGroup(val name: String, val id: AssetType, val displayType: WidgetType, val categories: List<DiscoverCategory>)
