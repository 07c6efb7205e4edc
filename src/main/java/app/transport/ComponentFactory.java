/*
 * Dagger factory that builds a JobInfoScheduler from a context, an event store and a scheduler
 * config, fetching each from its provider on every get call. The config provider is typed as
 * SchedulingConfigFactory, so the config is the priority table built there.
 * DefaultSchedulerFactory takes this factory as its work scheduler source.
 */
package app.transport;

import android.content.Context;
import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public final class ComponentFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SchedulerConfig> configProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<EventStore> eventStoreProvider;

    public ComponentFactory(Provider contextProvider,
                                Provider eventStoreProvider, SchedulingConfigFactory configProvider) {
        // The clock provider is not passed in; it is created from the uptime clock factory.
        this.clockProvider = TimeModule_UptimeClockFactory.create();
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        EventStore eventStore = this.eventStoreProvider.get();
        SchedulerConfig config = this.configProvider.get();
        this.clockProvider.get();
        return new JobInfoScheduler(context, eventStore, config);
    }
}
