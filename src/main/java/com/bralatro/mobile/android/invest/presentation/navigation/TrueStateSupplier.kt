/*
 * Initializer for rememberSaveable in MainContent; each call returns a new mutable state holding
 * true.
 */
package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TrueStateSupplier : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
