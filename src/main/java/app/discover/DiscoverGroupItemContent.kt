/*
 * Renders the discover group at a given index by passing it, at full width, to GroupContent with
 * the category and asset callbacks; an out-of-range index throws.
 */
package app.discover

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.discover2.DiscoverGroup

class DiscoverGroupItemContent(
    private val groups: List<DiscoverGroup>,
    private val onOpenCategory: (String, String) -> Unit,
    private val onOpenAssetDetails: (String) -> Unit,
    changedFlags: Int,
) {
    @Composable
    fun Content(index: Int) =
        GroupContent(Modifier.fillMaxWidth(), groups[index], onOpenCategory, onOpenAssetDetails)
}
