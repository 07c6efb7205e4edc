/*
 * Builder for the view-model component: savedStateHandle stores the handle in viewModel, and build
 * passes the app component, the retained component and that handle to a new
 * ViewModelComponentImpl2.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
    public final AppComponent appComponent;

    public final ApplicationComponentImpl retainedComponent;

    public SavedStateHandle viewModel;

    @Override
    public ViewModelComponentImpl savedStateHandle(SavedStateHandle savedStateHandle) {
        this.viewModel = savedStateHandle;
        return this;
    }

    @Override
    public ViewModelComponentImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    /**
     * Calling build before savedStateHandle passes a null handle along.
     */
    @Override
    public ViewModelComponentImpl2 build() {
        return new ViewModelComponentImpl2(appComponent, retainedComponent, viewModel);
    }

    public ViewModelComponentImpl(AppComponent appComponent,
            ApplicationComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
