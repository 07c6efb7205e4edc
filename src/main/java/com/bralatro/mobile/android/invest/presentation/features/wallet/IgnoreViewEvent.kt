/*
 * A do-nothing handler that accepts any transfer option and discards it.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

object IgnoreViewEvent : Function1<TransferOption, Unit> {
    override fun invoke(value: TransferOption) {}
}
