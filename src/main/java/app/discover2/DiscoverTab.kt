package app.discover2

import app.model.AssetType
import app.ui.components.DisplayItem

data class DiscoverTab(
    val label: String,
    val id: AssetType,
    val groups: List<DiscoverGroup>
) : DisplayItem {
    /**
     * The title is the enum name of id, while label is returned as the detail.
     */
    override fun getTitle(): String {
        return id.name
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getDetail(): String {
        return label
    }

    override fun getCount(): Int? {
        return null
    }

    /**
     * There is nothing to clear, because the tab holds only immutable values.
     */
    override fun clear() {}
}
