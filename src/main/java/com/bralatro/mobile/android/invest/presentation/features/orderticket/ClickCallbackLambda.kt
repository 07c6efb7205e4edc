/*
 * Wraps a no-argument click handler so it can be passed as a function value.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

class ClickCallbackLambda(
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
