/*
 * Declares a development settings composable that takes a callback and never calls it.
 */
package settings

import androidx.compose.runtime.Composable

@Composable
fun developmentSettings(openDevelopmentSettings: () -> Unit) {
    // Renders nothing.
}
