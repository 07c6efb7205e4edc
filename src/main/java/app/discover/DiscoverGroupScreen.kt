/*
 * Renders one discover group as an optional header with a see-all link, followed by a body whose
 * layout depends on the group's display type. GroupContent passes a category id to GroupHeader
 * only when the group has exactly one category. GroupHeader uses that id both to decide whether
 * the link appears and as the id it sends to openCategory, along with the title. Icon categories
 * feed the list or row layouts, while product categories feed the item or chart sections.
 */
package app.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.categories.CategoryList
import app.categories.CategoryRow
import app.categories.showCategory
import app.categories.showProductSection
import app.discover2.DiscoverCategory
import app.discover2.DiscoverGroup
import app.model.WidgetType as DiscoverGroupDisplayType
import app.ui.components.LabelText
import app.ui.components.LinkButton
import com.bralatro.mobile.android.invest.R

@Composable
fun GroupContent(
    modifier: Modifier,
    group: DiscoverGroup,
    openCategory: (categoryId: String, categoryName: String) -> Unit,
    openAssetDetails: (assetId: String) -> Unit,
) {
    // A group is not shown when its first product category has this flag set.
    val productCategory = group.categories.filterIsInstance<DiscoverCategory.CategoryWithProducts>().firstOrNull()
    // A group with no CategoryWithProducts at all gives null here, which compares unequal to true,
    // so that group is still drawn.
    if (productCategory?.errorLoadingProducts == true) return

    Column(modifier = modifier) {
        // A blank name drops the whole header, so even a single-category group then gets no
        // see-all link.
        if (group.name.isNotBlank()) {
            // Only a group with exactly one category passes that category's id as the subtitle.
            // With zero or several categories it passes null, and the header shows no link.
            GroupHeader(
                Modifier.fillMaxWidth(),
                group.name,
                if (group.categories.size == 1) group.categories[0].categoryId else null,
                openCategory
            )
        }

        // Each branch filters the categories to the subtype its layout needs and silently drops
        // the rest. Display types not listed here render only the header.
        when (group.displayType) {
            DiscoverGroupDisplayType.BLOCK -> {
                CategoryList(
                    Modifier, group.categories.filterIsInstance<DiscoverCategory.CategoryWithIcon>(), openCategory
                )
            }

            DiscoverGroupDisplayType.TAG -> {
                CategoryRow(
                    Modifier.padding(top = 12.dp),
                    group.categories.filterIsInstance<DiscoverCategory.CategoryWithIcon>(),
                    openCategory
                )
            }

            // first() throws NoSuchElementException when the group has no CategoryWithProducts, so
            // a THREE_ITEMS group needs at least one. Only that first product category is shown.
            DiscoverGroupDisplayType.THREE_ITEMS -> {
                showCategory(
                    Modifier, group.categories.filterIsInstance<DiscoverCategory.CategoryWithProducts>().first(),
                    openAssetDetails
                )
            }

            // Same precondition as THREE_ITEMS: at least one product category must exist, and only
            // the first is drawn.
            DiscoverGroupDisplayType.CHART -> {
                showProductSection(
                    Modifier, group.categories.filterIsInstance<DiscoverCategory.CategoryWithProducts>().first(),
                    openAssetDetails
                )
            }

            else -> Unit
        }
    }
}

/**
 * The subtitle is never displayed. When it is non-blank, it turns on the see-all link and is sent
 * as the category id in openCategory(subtitle, title).
 */
@Composable
fun GroupHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    openCategory: (categoryId: String, name: String) -> Unit,
) {
    // Without a link the label gets 12dp of vertical padding. With a link it gets none, and the
    // row takes its height from its tallest child.
    val topValue = if (subtitle.isNullOrBlank()) 12.dp else 0.dp

    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LabelText(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = topValue)
        )

        if (!subtitle.isNullOrBlank()) {
            val text = stringResource(R.string.see_all)
            LinkButton(
                text = text,
                contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                onClick = {
                    openCategory(subtitle, title)
                }
            )
        }
    }
}
