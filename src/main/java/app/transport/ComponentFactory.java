package app.transport;

import android.content.Context;
import javax.inject.Provider;

public final class ComponentFactory implements mf.b_2 {
    public final Provider<Context> contextProvider;
    public final Provider<qf.e_2> configProvider;
    public final Provider<tf.a_2> clockProvider;
    public final Provider<rf.d_2> eventStoreProvider;

    /**
     * configProvider is a SchedulingConfigFactory, so each get() here also rebuilds the priority
     * config.
     */
    public ComponentFactory(Provider contextProvider,
                                Provider eventStoreProvider, SchedulingConfigFactory configProvider) {
        this.clockProvider = tf.c_2.a_2.a;
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Each get() pulls new values from the context, event store and config providers and
        // builds a new qf.d_2.
        Context context = this.contextProvider.get();
        rf.d_2 eventStore = this.eventStoreProvider.get();
        qf.e_2 config = this.configProvider.get();
        this.clockProvider.get();
        return new qf.d_2(context, eventStore, config);
    }
}
