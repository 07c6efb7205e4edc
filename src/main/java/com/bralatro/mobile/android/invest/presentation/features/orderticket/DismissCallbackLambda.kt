/*
 * Wraps a dismiss handler so it can be passed as a function value.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

class DismissCallbackLambda(
    private val onDismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onDismiss()
    }
}
