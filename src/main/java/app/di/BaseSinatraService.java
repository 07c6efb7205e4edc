/*
 * Abstract Hilt service component that also carries the upgrade UI's injector contract.
 */
package app.di;

import app.upgrade.ui.UpgradeInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseSinatraService implements UpgradeInjector, GeneratedComponent,
        dagger.hilt.android.components.ServiceComponent {}
