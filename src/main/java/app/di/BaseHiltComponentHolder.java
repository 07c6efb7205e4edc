package app.di;

/**
 * Groups the component-holder interfaces so one implementation satisfies all of them.
 */
public abstract class BaseHiltComponentHolder implements qk.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, vk.a_2 {}
