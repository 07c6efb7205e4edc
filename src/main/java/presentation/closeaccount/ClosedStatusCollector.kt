/*
 * Turns each Result emitted by the closed-status flow into a state update on the view model. A
 * success stores its boolean, and a failure switches the dialog to error content.
 */
package presentation.closeaccount

import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel
import kotlinx.coroutines.flow.FlowCollector

class ClosedStatusCollector(
    private val model: CloseAccountViewModel
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        val error = value.exceptionOrNull()
        if (error == null) {
            // getOrThrow cannot throw here, because the null check above has already ruled out a
            // failure.
            val closed = value.getOrThrow()
            model.setState(ClosedStatusState(closed))
        } else {
            model.setState(ErrorState)
        }
    }
}
