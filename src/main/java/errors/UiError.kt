package errors

import discover.category.DiscoverCategoryError

/** What a list shows for a failed load: the whole category failed, or only its products. */
enum class UiError { CATEGORY, PRODUCTS }

fun DiscoverCategoryError?.toUiError(): UiError? = when (this) {
    is DiscoverCategoryError.Category -> UiError.CATEGORY
    is DiscoverCategoryError.Products -> UiError.PRODUCTS
    null -> null
}
