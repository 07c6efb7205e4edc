/*
 * Runnable that does the work of DefaultScheduler.schedule on the executor. It looks up the
 * backend named by the transport context and lets that backend decorate the event. It then stores
 * the event and asks the work scheduler to schedule the context, both inside one critical section
 * of the synchronization guard. Each path ends by calling onSchedule: with null on success, or
 * with the exception or an IllegalArgumentException on failure.
 */
package app.transport;

import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

public final class SchedulingTask implements Runnable {
    public final TransportContext context;
    public final TransportScheduleCallback callback;
    public final DefaultScheduler scheduler;
    public final EventInternal payload;

    public SchedulingTask(DefaultScheduler defaultScheduler, TransportContext context, TransportScheduleCallback callback, EventInternal eventData) {
        this.scheduler = defaultScheduler;
        this.context = context;
        this.callback = callback;
        this.payload = eventData;
    }

    @Override
    public final void run() {
        TransportContext connectionContext = this.context;
        TransportScheduleCallback transportCallback = this.callback;
        EventInternal eventData = this.payload;
        DefaultScheduler defaultScheduler = this.scheduler;
        defaultScheduler.getClass();
        Logger logger = DefaultScheduler.LOGGER;
        try {
            TransportBackend transportBackendImpl = defaultScheduler.backendRegistry.get(connectionContext.getBackendName());
            // An unregistered backend name is reported to the callback rather than thrown, and
            // nothing is persisted or scheduled.
            if (transportBackendImpl == null) {
                String format = String.format("Transport backend '%s' is not registered", new Object[]{connectionContext.getBackendName()});
                logger.warning(format);
                transportCallback.onSchedule(new IllegalArgumentException(format));
                return;
            }
            EventInternal decoratedEvent = transportBackendImpl.decorate(eventData);
            // The decorated event, not the original, is stored. Persist runs before schedule, so
            // the work scheduler is asked to act only once the event is in the store.
            defaultScheduler.synchronizer.runCriticalSection(() -> {
                defaultScheduler.eventStore.persist(connectionContext, decoratedEvent);
                defaultScheduler.workScheduler.schedule(connectionContext, 1);
                return null;
            });
            transportCallback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            transportCallback.onSchedule(e);
        }
    }
}
