/*
 * Describes one asset details tab and exposes it as a DisplayItem by mapping id to title, iconUrl
 * to subtitle and labelText to detail, with a null count.
 */
package app.assetdetails

import app.ui.components.DisplayItem

data class AssetDetailsTab(
    val id: String,
    val isLegacyTab: Boolean,
    val labelText: String,
    val iconUrl: String,
) : DisplayItem {
    override val title: String
        get() = id
    override val subtitle: String
        get() = iconUrl
    override val detail: String
        get() = labelText
    override val count: Int?
        get() = null

    // Tabs have no action of their own here.
    override fun clear() {}
}
