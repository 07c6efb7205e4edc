/*
 * Turns an open-destination event into a navigation effect on the view model, choosing the effect
 * from the URI path.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import android.net.Uri
import kotlinx.coroutines.flow.first

class HandleOpenDestinationEventCoroutine(
    private val viewModel: AccountDetailsGenericTabViewModel,
    private val event: AccountDetailsTabEvent,
) {
    suspend fun invoke() {
        // Suspends until refreshRequests yields a tab, and keeps that tab's account id for product
        // links.
        val accountId = viewModel.refreshRequests.first().accountId
        // Map the destination URI to an in-app navigation effect
        viewModel.setEffect {
            val destinationUri = (event as AccountDetailsTabEvent.OpenDestination).destinationUri
            val uri = Uri.parse(destinationUri)
            val path = uri.path ?: ""
            when {
                // For example, /pendingOrders?accountId=A&orderId=7&productId=P becomes
                // pending_order_details/A/7?product_id=P&add_link_to_asset_details=true. Missing
                // parameters become empty strings.
                path == "/pendingOrders" -> {
                    val orderAccountId = uri.getQueryParameter("accountId") ?: ""
                    val orderId = uri.getQueryParameter("orderId") ?: ""
                    val productId = uri.getQueryParameter("productId") ?: ""
                    AccountDetailsNavigationEvent.NavigateToDestination(
                        "pending_order_details/$orderAccountId/$orderId?product_id=$productId&add_link_to_asset_details=true"
                    )
                }
                // These paths open a tab in place, using the last segment, holdings or cash, as
                // the tab id.
                path in arrayOf("/screen/holdings", "/screen/cash") ->
                    AccountDetailsNavigationEvent.OpenTab(uri.lastPathSegment ?: "")
                // Product paths keep their URI and gain an account_id parameter. Any other URI
                // passes through unchanged.
                path.startsWith("/products/") ->
                    AccountDetailsNavigationEvent.NavigateToDestination(
                        uri.buildUpon().appendQueryParameter("account_id", accountId).build().toString()
                    )
                else -> AccountDetailsNavigationEvent.NavigateToDestination(destinationUri)
            }
        }
    }
}
