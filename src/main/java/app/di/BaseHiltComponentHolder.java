/*
 * Abstract type that joins the Hilt activity-retained component with the entry points for building
 * activity components and reaching the retained lifecycle, marked as a generated component.
 */
package app.di;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseHiltComponentHolder implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {}
