/*
 * Returns a copy of the state with loading cleared and the error flag set.
 */
package priceplan.downgrade.confirm

internal object ResetStateReducer : (DowngradeConfirmState) -> DowngradeConfirmState {
    override fun invoke(state: DowngradeConfirmState): DowngradeConfirmState =
        state.copy(
            isLoading = false,
            hasError = true,
        )
}
