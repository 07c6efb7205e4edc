/*
 * Contract for accepting an event for a transport context and reporting the outcome of scheduling
 * it through the callback.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface Scheduler {
    void schedule(TransportScheduleCallback transportCallback, EventInternal payload, TransportContext transportContext);
}
