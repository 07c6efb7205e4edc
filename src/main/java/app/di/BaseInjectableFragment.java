package app.di;

/**
 * Implementers must provide injectApplication, because ApplicationInjector is among these
 * interfaces.
 */
public abstract class BaseInjectableFragment implements ApplicationInjector,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.f_2.a_2, vk.a_2 {}
