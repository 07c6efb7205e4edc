/*
 * A private wrapper that passes every argument unchanged to UpgradePricePlanConfirmationScreen.
 */
package app.priceplan.ui

import androidx.compose.runtime.Composable
import app.documents.model.ContractNoteDocument

@Composable
private fun PricePlanScreenComposable(
    state: UpgradePricePlanConfirmationViewState,
    onEvent: (ConfirmationEvent) -> Unit,
    onPlanAction: (ContractNoteDocument?) -> Unit,
    onClose: () -> Unit,
    onError: (String?) -> Unit,
) {
    // Named arguments keep each callback bound to the right parameter, even though the order
    // differs.
    UpgradePricePlanConfirmationScreen(
        state = state,
        onEvent = onEvent,
        onPlanAction = onPlanAction,
        onClose = onClose,
        onError = onError,
    )
}
