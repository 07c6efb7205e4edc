/*
 * Forwards a product selection to onSelected as the pair of an active account id and the product
 * id, in that order. The state is read at call time, and with no active account the selection is
 * dropped without notice.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState
import androidx.compose.runtime.State

class ProductSelectionHandler(
    val state: State<AssetDetailsViewState>,
    val onSelected: (String, String) -> Unit
) : Function1<@ParameterName(name = "productId") String, Unit> {
    override fun invoke(productId: String) {
        val anyActiveAccountId = state.value.anyActiveAccountId
        if (null != anyActiveAccountId) {
            onSelected.invoke(anyActiveAccountId, productId)
        }
    }
}
