package app.priceplan.ui

/**
 * Reports the clicked label, then requests the price plan upgrade.
 */
internal fun upgradeClickHandler(
    onPlanSelected: (String) -> Unit,
    planName: String,
    onEvent: (ConfirmationEvent) -> Unit,
): () -> Unit = {
    onPlanSelected.invoke(planName)
    onEvent(ConfirmationEvent.UpgradePricePlan)
}
