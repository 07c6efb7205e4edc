/*
 * State reducer that replaces only the label text and copies every other field of the current
 * state.
 */
package app.ui.components

class SetLabelTextState(
    private val lastPriceLabelText: String
) : (LatestPriceUpdateTimeViewState) -> LatestPriceUpdateTimeViewState {
    override fun invoke(state: LatestPriceUpdateTimeViewState): LatestPriceUpdateTimeViewState {
        return state.copy(lastPriceLabelText = lastPriceLabelText)
    }
}
