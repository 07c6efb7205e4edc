/*
 * Supplies the default effect builder, which always yields a Dismiss effect.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

internal val DefaultEffectProvider: () -> RegistrationEvent2 = { RegistrationEvent2.Dismiss }
