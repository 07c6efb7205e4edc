package app.transport;

import android.content.Context;

public final class ComponentFactory implements mf.b_2 {
    public final km.a_2<Context> contextProvider;
    public final km.a_2<qf.e_2> configProvider;
    public final km.a_2<tf.a_2> clockProvider;
    public final km.a_2<rf.d_2> eventStoreProvider;

    /**
     * configProvider is a SchedulingConfigFactory, so each get() here also rebuilds the priority
     * config.
     */
    public ComponentFactory(km.a_2 contextProvider,
                                km.a_2 eventStoreProvider, SchedulingConfigFactory configProvider) {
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
