/*
 * Lists what the order ticket's bottom sheet can show: nothing, a definition, expiry, preview or
 * summary.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

sealed class BottomSheetContent {
    object Empty : BottomSheetContent()
    /**
     * The only variant that carries data, which is the key of the content to show.
     */
    data class Definition(val contentKey: String): BottomSheetContent()
    object Expiry : BottomSheetContent()
    object Preview : BottomSheetContent()
    object Summary : BottomSheetContent()
}
