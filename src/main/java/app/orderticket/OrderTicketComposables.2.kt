package app.orderticket

import androidx.compose.runtime.Composable

/**
 * Top-level values, so every caller shares one lambda instance per slot.
 */
val progressIndicatorLambda: @Composable () -> Unit = { ProgressIndicatorSlot() }
val progressIndicatorLambdaDark: @Composable () -> Unit = { ProgressIndicatorSlotDark() }
