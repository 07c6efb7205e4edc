package app.di;

import androidx.lifecycle.e0_2;

/**
 * viewModel is not set by the constructor and stays null until assigned elsewhere.
 */
public final class ViewModelComponentImpl implements rk.a_2 {
    public final AppComponent appComponent;

    public final ApplicationComponentImpl retainedComponent;

    public e0_2 viewModel;

    public ViewModelComponentImpl(AppComponent appComponent,
            ApplicationComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
