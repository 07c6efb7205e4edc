/*
 * Scheduler that moves event scheduling off the caller's thread: schedule wraps each request in a
 * SchedulingTask and hands it to the executor. The task reads this object's backend registry,
 * event store, work scheduler and synchronization guard, and it logs through the shared logger.
 * All of these fields are final and set once in the constructor.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DefaultScheduler implements Scheduler {
    /**
     * Named after TransportRuntime, so warnings from SchedulingTask are logged under that
     * runtime's name.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final BackendRegistry backendRegistry;
    public final WorkScheduler workScheduler;
    public final Executor executor;
    public final EventStore eventStore;
    public final SynchronizationGuard synchronizer;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard synchronizer) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public final void schedule(TransportScheduleCallback transportCallback, EventInternal eventData, TransportContext transportContext) {
        // Returns at once; success or failure reaches the caller only through transportCallback,
        // after the task has run on the executor.
        SchedulingTask schedulingTask = new SchedulingTask(this, transportContext, transportCallback, eventData);
        this.executor.execute(schedulingTask);
    }
}
