/*
 * Function object that writes each Boolean it receives into the wrapped Compose MutableState.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
