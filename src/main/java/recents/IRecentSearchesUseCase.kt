/*
 * Suspending product search by query text, with matches or a failure returned as a Result.
 */
package recents

import invest.product.Product

interface IRecentSearchesUseCase {
    suspend fun search(query: String): Result<List<Product>>
}
