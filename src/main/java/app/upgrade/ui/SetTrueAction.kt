/*
 * No-argument action that sets the held MutableState to true, so Compose recomposes whatever reads
 * it.
 */
package app.upgrade.ui

import androidx.compose.runtime.MutableState

internal class SetTrueAction(
    private val permissionGranted: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        permissionGranted.value = true
    }
}
