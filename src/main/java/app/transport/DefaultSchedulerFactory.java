package app.transport;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements mf.b_2 {
    public final km.a_2<qf.p_2> workSchedulerProvider;
    public final km.a_2<rf.d_2> eventStoreProvider;
    public final km.a_2<Executor> executorProvider;
    public final km.a_2<lf.e_2> registryProvider;
    public final km.a_2<sf.a_2> synchronizerProvider;

    /**
     * Order is executor, registry, work scheduler, event store, synchronizer, matching the
     * DefaultScheduler constructor. The third provider must be a ComponentFactory.
     */
    public DefaultSchedulerFactory(km.a_2 provider, km.a_2 provider2, ComponentFactory provider3, km.a_2 provider4, km.a_2 provider5) {
        this.executorProvider = provider;
        this.registryProvider = provider2;
        this.workSchedulerProvider = provider3;
        this.eventStoreProvider = provider4;
        this.synchronizerProvider = provider5;
    }

    @Override
    public final Object get() {
        // Builds a new DefaultScheduler on every get(), pulling a value from every provider each
        // time.
        return new DefaultScheduler(this.executorProvider.get(), this.registryProvider.get(), this.workSchedulerProvider.get(), this.eventStoreProvider.get(), this.synchronizerProvider.get());
    }
}
