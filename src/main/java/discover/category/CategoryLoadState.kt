/*
 * Two singleton states; Empty also serves as the category error and Filled as the products error.
 */
package discover.category

sealed interface CategoryLoadState {
    object Empty : CategoryLoadState, DiscoverCategoryError.Category
    object Filled : CategoryLoadState, DiscoverCategoryError.Products
}
