package app.orderticket

import invest.product.Product
import invest.product.ProductStatus

/** Pairs a product with its status, or fails with the first of the two failures. */
internal class CombineProductInfo : suspend (Result<Product>, Result<ProductStatus>) -> Result<Pair<Product, ProductStatus>> {
    override suspend fun invoke(product: Result<Product>, status: Result<ProductStatus>): Result<Pair<Product, ProductStatus>> =
        PreselectOrderTypeCoroutine(product, status).invokeSuspend()
            .map { (first, second) -> first as Product to second as ProductStatus }
}
