/*
 * No-argument action that sends the email field's current value to the view model as a
 * CheckCustomer event; reading the State at call time submits the latest input.
 */
package registration.screens

import androidx.compose.runtime.State
import com.bralatro.mobile.android.invest.presentation.features.registration.RegistrationEmailViewModel
import app.validation.ValueHolderViewState

class RegistrationEmailSubmitAction(
    private val viewModel: RegistrationEmailViewModel,
    private val emailState: State<ValueHolderViewState>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(
            CheckCustomer(
                email = emailState.value.value.toString(),
            )
        )
    }
}
