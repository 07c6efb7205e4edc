/*
 * Dagger factory that assembles a DefaultScheduler from five providers, calling each provider once
 * per get, so every get yields a new scheduler built from whatever those providers return.
 */
package app.transport;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DefaultSchedulerFactory implements Factory {
    public final Provider<WorkScheduler> workSchedulerProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<BackendRegistry> registryProvider;
    public final Provider<SynchronizationGuard> synchronizerProvider;

    /**
     * Parameters map by position to the executor, backend registry, work scheduler, event store
     * and synchronization guard, which is the same order get passes them to DefaultScheduler. The
     * work scheduler comes from a ComponentFactory, which builds a JobInfoScheduler.
     */
    public DefaultSchedulerFactory(Provider provider, Provider provider2, ComponentFactory provider3, Provider provider4, Provider provider5) {
        this.executorProvider = provider;
        this.registryProvider = provider2;
        this.workSchedulerProvider = provider3;
        this.eventStoreProvider = provider4;
        this.synchronizerProvider = provider5;
    }

    @Override
    public final Object get() {
        return new DefaultScheduler(this.executorProvider.get(), this.registryProvider.get(), this.workSchedulerProvider.get(), this.eventStoreProvider.get(), this.synchronizerProvider.get());
    }
}
