package mailbox

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MailboxViewModel2: MailboxEventHandler, FlowSource {
    /**
     * Starts at Refresh, so a new collector receives Refresh at once.
     */
    private val eventState = MutableStateFlow<MailboxEvent>(MailboxEvent.Refresh)
    val events = eventState.asStateFlow()

    override fun stateFlow(): StateFlow<MailboxEvent>{
        return events
    }

    /**
     * StateFlow drops a value equal to the current one, so sending the same event twice delivers
     * it once.
     */
    override fun onEvent(event: MailboxEvent) {
        eventState.value = event
    }
}
