package app.transport;

import java.util.logging.Logger;

import hf.h_2;

import kf.j_2;
import kf.n_2;
import kf.s_2;

import lf.m_2;

/**
 * Runs on the scheduler's executor. It looks up the backend for the context, decorates the event,
 * hands it to the synchronizer and reports the outcome to the callback.
 */
public final class SchedulingTask implements Runnable {
    public final s_2 context;
    public final h_2 callback;
    public final DefaultScheduler scheduler;
    public final n_2 payload;

    public SchedulingTask(DefaultScheduler defaultScheduler, j_2 context, h_2 callback, kf.h_2 eventData) {
        this.scheduler = defaultScheduler;
        this.context = context;
        this.callback = callback;
        this.payload = eventData;
    }

    @Override
    public final void run() {
        s_2 connectionContext = this.context;
        h_2 transportCallback = this.callback;
        n_2 eventData = this.payload;
        DefaultScheduler defaultScheduler = this.scheduler;
        defaultScheduler.getClass();
        Logger logger = DefaultScheduler.LOGGER;
        try {
            m_2 transportBackendImpl = defaultScheduler.backendRegistry.a(connectionContext.b());
            // An unregistered backend name is reported to the callback as IllegalArgumentException
            // instead of being thrown.
            if (transportBackendImpl == null) {
                String format = String.format("Transport backend '%s' is not registered", new Object[]{connectionContext.b()});
                logger.warning(format);
                transportCallback.a(new IllegalArgumentException(format));
                return;
            }
            kf.h_2 decoratedEvent = transportBackendImpl.b(eventData);
            defaultScheduler.synchronizer.a(new com.braze.ui.inappmessage.a_2(defaultScheduler, connectionContext, decoratedEvent));
            transportCallback.a(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            transportCallback.a(e);
        }
    }
}
