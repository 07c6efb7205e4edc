package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState
import r0.x3_2

class ProductSelectionHandler(
    val state: x3_2<AssetDetailsViewState>,
    val onSelected: (String, String) -> Unit
) : Function1<@ParameterName(name = "productId") String, Unit> {
    override fun invoke(productId: String) {
        val anyActiveAccountId = state.value.anyActiveAccountId
        // Selection is ignored until an active account id exists; the callback gets the account id
        // first, then the product id.
        if (null != anyActiveAccountId) {
            onSelected.invoke(anyActiveAccountId, productId)
        }
    }
}
