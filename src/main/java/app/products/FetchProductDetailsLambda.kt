/*
 * Takes the product id up front and the repository at call time, then runs the details fetch under
 * the repository's network retry strategy.
 */
package app.products

import network.runWithRetry

internal class FetchProductDetailsLambda(
    private val productId: String,
) : suspend (ProductsRepository) -> Result<Asset> {

    override suspend operator fun invoke(repository: ProductsRepository): Result<Asset> {
        return repository.networkErrorRetryStrategy.runWithRetry(FetchProductDetailsBlock(repository, productId))
    }
}
