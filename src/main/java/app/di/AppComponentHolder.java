/*
 * Builder that, on each build call, creates a new ApplicationComponentImpl from the held
 * AppComponent and a fresh MessageCenterModule.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class AppComponentHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public AppComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The holder argument is not stored; the method returns this only so calls can chain.
     */
    @Override
    public AppComponentHolder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        return this;
    }

    @Override
    public ApplicationComponentImpl build() {
        return new ApplicationComponentImpl(appComponent, new MessageCenterModule());
    }
}
