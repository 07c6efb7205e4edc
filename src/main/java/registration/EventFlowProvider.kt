/*
 * The read side of the registration events, exposing LoginAction values as a SharedFlow for
 * collectors.
 */
package registration

import com.bralatro.mobile.android.invest.presentation.features.login.registration.LoginAction
import kotlinx.coroutines.flow.SharedFlow

interface EventFlowProvider {
    val events: SharedFlow<LoginAction>
}
