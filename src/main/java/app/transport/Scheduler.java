package app.transport;

import hf.h_2;

import kf.j_2;

public interface Scheduler {
    /**
     * Parameter order is callback, payload, context. DefaultScheduler reports outcomes through the
     * callback.
     */
    void schedule(h_2 transportCallback, kf.h_2 payload, j_2 transportContext);
}
