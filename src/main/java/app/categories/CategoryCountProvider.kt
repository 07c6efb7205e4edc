/*
 * Reports how many product pages the given list holds, as a zero-argument Int function.
 */
package app.categories

import app.discover2.DiscoverCategoryProduct

internal class CategoryCountProvider(private val pages: List<List<DiscoverCategoryProduct>>) : Function0<kotlin.Int> {
    override fun invoke(): Int {
        return pages.size
    }
}
