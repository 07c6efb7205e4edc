package app.auth

import com.bralatro.mobile.android.invest.data.api.CustomerCheckRequest

/**
 * Looks the email up; true when it belongs to an existing retail customer.
 */
suspend fun CustomerCheckApi.checkCustomerCoroutine(email: String): Boolean =
    checkCustomer(CustomerCheckRequest(email)).isCmcRetailCustomer
