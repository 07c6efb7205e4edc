/*
 * Abstract type that combines ApplicationInjector with the Hilt entry points for building
 * activity-retained and service components, marked as a generated component.
 */
package app.di;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseInjectableFragment implements ApplicationInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {}
