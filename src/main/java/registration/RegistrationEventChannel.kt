/*
 * One in-memory channel serves both sides: producers call emit, and collectors read events.
 */
package registration

import com.bralatro.mobile.android.invest.presentation.features.login.registration.LoginAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class RegistrationEventChannel : RegistrationEventSink, EventFlowProvider {

    /**
     * A default MutableSharedFlow has no replay and no buffer. Emit suspends until every current
     * collector takes the event, and with no collector the event is dropped.
     */
    private val eventFlow = MutableSharedFlow<LoginAction>()

    override val events: SharedFlow<LoginAction>
        get() = eventFlow.asSharedFlow()

    override suspend fun emit(event: LoginAction) {
        eventFlow.emit(event)
    }
}
