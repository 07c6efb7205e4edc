/*
 * Merges the latest flag, product and status into one Result holding a triple, so the label code
 * handles success and failure in one place.
 */
package app.ui.components

import binding.ResultBinding
import com.bralatro.mobile.android.invest.core.BindException
import invest.product.Product
import invest.product.ProductStatus

class CombineProductFlowsCoroutine :
    suspend (Boolean, Result<Product>, Result<ProductStatus>) -> Result<Triple<Boolean, Product, ProductStatus>> {
    override suspend fun invoke(
        ignoreMixedPrice: Boolean,
        product: Result<Product>,
        productStatus: Result<ProductStatus>
    ): Result<Triple<Boolean, Product, ProductStatus>> {
        val binding = ResultBinding()
        // A failed input aborts the binding and becomes the failure of the combined result.
        return try {
            // Arguments bind left to right, so when both product and status fail, the product's
            // failure is the one returned.
            Result.success(
                Triple(
                    binding.bind(Result.success(ignoreMixedPrice)),
                    binding.bind(product),
                    binding.bind(productStatus)
                )
            )
        } catch (e: BindException) {
            Result.failure(e)
        }
    }
}
