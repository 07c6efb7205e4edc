/*
 * Exposes mailbox events as a state flow holding the latest event.
 */
package mailbox

import kotlinx.coroutines.flow.StateFlow

interface FlowSource {
    fun stateFlow(): StateFlow<MailboxEvent>
}
