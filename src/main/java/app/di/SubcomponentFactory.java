/*
 * Builder for ActivitySubcomponentImpl that carries the AppComponent and the retained
 * ApplicationComponentImpl, creating a new subcomponent on each build call.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class SubcomponentFactory implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;

    public SubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    /**
     * The Activity is not stored, so every built subcomponent is the same regardless of which
     * activity was passed.
     */
    @Override
    public SubcomponentFactory activity(Activity activity) {
        return this;
    }

    @Override
    public ActivitySubcomponentImpl build() {
        return new ActivitySubcomponentImpl(appComponent, parentComponent);
    }
}
