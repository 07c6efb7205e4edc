/*
 * Bundles the detail and selector states with the primary, secondary and dismiss callbacks, so
 * Render can pass them unchanged and in this order to WidgetContent.
 */
package accountdetails

import androidx.compose.runtime.Composable
import accountselector.AccountSelectorViewState

private class AccountDetailsScreenRenderer(
    private val state: AccountDetailViewState,
    private val content: AccountSelectorViewState,
    private val onPrimaryAction: (String) -> Unit,
    private val onSecondaryAction: (String) -> Unit,
    private val onDismissRequest: () -> Unit
) {
    @Composable
    fun Render() {
        WidgetContent(
            state,
            content,
            onPrimaryAction,
            onSecondaryAction,
            onDismissRequest
        )
    }
}
