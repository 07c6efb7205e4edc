/*
 * Value-compared ViewState whose product, error flag and kidTitle may each be null.
 */
package app.ui.components

import app.presentation.core.ViewState
import invest.product.Product

data class ProductDetailsViewState(
    val product: Product?,
    val isLoading: Boolean,
    val error: Boolean?,
    val kidTitle: String?,
) : ViewState
