/*
 * A no-argument action that flips a Compose boolean state on each call, so composables reading it
 * recompose.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import androidx.compose.runtime.MutableState

class ToggleBooleanState(val mutableBooleanState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        mutableBooleanState.value = !mutableBooleanState.value
    }
}
