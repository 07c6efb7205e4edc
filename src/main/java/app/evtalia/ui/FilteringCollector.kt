/*
 * Wraps another flow collector and forwards only MailboxEvent.Select values to it; every other
 * emitted value is dropped.
 */
package app.evtalia.ui

import kotlinx.coroutines.flow.FlowCollector
import mailbox.MailboxEvent

class FilteringCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ( value is MailboxEvent.Select ) {
            upstream.emit(value)
        }
    }
}
