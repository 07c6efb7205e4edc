/*
 * Defines one shared composable slot that only draws a SettingsDivider.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import settings.SettingsDivider

val ProgressSlotLambda: @Composable () -> Unit = {
    SettingsDivider()
}
