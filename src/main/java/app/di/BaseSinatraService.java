package app.di;

import app.upgrade.ui.UpgradeInjector;

/**
 * UpgradeInjector is the only named injector interface this type carries.
 */
public abstract class BaseSinatraService implements UpgradeInjector, vk.a_2 {}
