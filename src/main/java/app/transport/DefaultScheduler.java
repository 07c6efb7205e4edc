package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import hf.h_2;

import kf.j_2;
import kf.w_2;

/**
 * schedule() only queues a task on the executor. Results and errors reach the caller through the
 * callback.
 */
public final class DefaultScheduler implements Scheduler {
    public static final Logger LOGGER = Logger.getLogger(w_2.class.getName());
    public final lf.e_2 backendRegistry;
    public final qf.p_2 workScheduler;
    public final Executor executor;
    public final rf.d_2 eventStore;
    public final sf.a_2 synchronizer;

    public DefaultScheduler(Executor executor, lf.e_2 backendRegistry, qf.p_2 workScheduler, rf.d_2 eventStore, sf.a_2 synchronizer) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public final void schedule(h_2 transportCallback, kf.h_2 eventData, j_2 transportContext) {
        // Argument order differs here: SchedulingTask takes the context before the callback, while
        // schedule() takes the callback first.
        SchedulingTask schedulingTask = new SchedulingTask(this, transportContext, transportCallback, eventData);
        this.executor.execute(schedulingTask);
    }
}
