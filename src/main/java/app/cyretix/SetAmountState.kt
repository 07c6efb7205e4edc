/*
 * A state reducer that replaces only the amount and keeps every other field.
 */
package app.cyretix

class SetAmountState(private val amount: String): (CyreTixViewState) -> CyreTixViewState {
    override fun invoke(state: CyreTixViewState) = state.copy(amount = amount)
}
