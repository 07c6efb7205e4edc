/*
 * Adapts a discover tab, together with its groups, to DisplayItem.
 */
package app.discover2

import app.model.AssetType
import app.ui.components.DisplayItem

data class DiscoverTab(
    val label: String,
    val id: AssetType,
    val groups: List<DiscoverGroup>
) : DisplayItem {
    /**
     * The title shows the enum constant name of id, while the label appears as the detail.
     */
    override val title: String get() {
        return id.name
    }

    override val subtitle: String get() {
        return ""
    }

    override val detail: String get() {
        return label
    }

    override val count: Int? get() {
        return null
    }

    override fun clear() {}
}
