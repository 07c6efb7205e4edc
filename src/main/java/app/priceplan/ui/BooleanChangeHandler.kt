package app.priceplan.ui

/**
 * Turns a checked change into an [ConfirmationEvent.AgreeToPlanCost] event.
 */
internal fun agreeToPlanCostHandler(
    onChange: (ConfirmationEvent) -> Unit,
): (Boolean) -> Unit = {
    onChange(ConfirmationEvent.AgreeToPlanCost(agree = it))
}
