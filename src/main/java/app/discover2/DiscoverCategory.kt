package app.discover2

import app.model.WidgetType
import com.bralatro.mobile.android.invest.data.api.model.LinkDTO

/**
 * A category either shows an icon link or lists its products inline. Both kinds expose categoryId.
 */
sealed class DiscoverCategory {
    data class CategoryWithIcon(override val categoryId: String, val label: String, val icon: LinkDTO) : DiscoverCategory()
    data class CategoryWithProducts(
        override val categoryId: String,
        val displayType: WidgetType,
        val products: List<DiscoverCategoryProduct>, // The list of products this category has
        val errorLoadingProducts: Boolean // If encountered an error while retrieving the category products
    ) : DiscoverCategory()

    abstract val categoryId: String
}
