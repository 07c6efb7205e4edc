package app.di;

/**
 * Pairs one view-level interface with vk.a_2, as the other base types do.
 */
public abstract class BaseHiltViewHolder implements sk.c_2.c_3, vk.a_2 {}
