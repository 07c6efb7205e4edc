/*
 * Sets the held Compose state to false, which recomposes whatever reads it.
 */
package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.compose.runtime.MutableState

internal class ClearBooleanStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
